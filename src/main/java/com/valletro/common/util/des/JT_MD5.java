/*
 * Computes MD5 digests of bytes or strings and renders them as lowercase hexadecimal. toEncode
 * returns the raw digest bytes, and encodeString passes that digest through toHex. md5 hashes a
 * string with its own zero-padded hex loop. The methods share only the algorithm name and the hex
 * table.
 */
package com.valletro.common.util.des;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JT_MD5 {

	private static final String ENCODE_TYPE = "MD5";

	public JT_MD5() {

	}

	/**
	 * Returns null instead of throwing when hashing fails, because any exception is printed and
	 * swallowed.
	 */
	public static byte[] toEncode(byte[] bt) {
		byte[] digestByte = null;
		try {
			MessageDigest md5_algorithm = MessageDigest.getInstance(ENCODE_TYPE);
			md5_algorithm.reset();
			md5_algorithm.update(bt);
			digestByte = md5_algorithm.digest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return digestByte;
	}

	public static String encodeString(final byte[] bt) {
		String encodeString = null;
		try {
			MessageDigest md5_algorithm = MessageDigest.getInstance(ENCODE_TYPE);
			md5_algorithm.reset();
			md5_algorithm.update(bt);
			encodeString = toHex(md5_algorithm.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encodeString;
	}

	private static final String HEX = "0123456789abcdef";

	/**
	 * A null buffer yields an empty string; otherwise each byte becomes exactly two characters.
	 */
	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// Masking after the shift strips sign extension: byte -1 gives (b >> 4) & 0x0f = 15 and b
		// & 0x0f = 15, so "ff".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * Hashes the string's bytes in the platform default charset and returns an empty string if MD5
	 * is unavailable; a null argument throws from getBytes, which the catch does not cover.
	 */
	public static String md5(String string) {
		try {

			MessageDigest md = MessageDigest.getInstance(ENCODE_TYPE);
			md.update(string.getBytes());
			byte messageDigest[] = md.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns negative bytes into 0..255, and a one-digit result such
				// as "a" for 10 is padded to "0a".
				String hex = Integer.toHexString(0xFF & messageDigest[i]);
				while (hex.length() < 2)
					hex = "0" + hex;
				hexString.append(hex);
			}

			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
