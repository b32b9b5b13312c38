/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding, using a key and IV fixed in the
 * class, and returns the ciphertext as one-line Base64 from MyBase64.
 */
package com.valletro.common.util.des;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求体加密：DES/CBC/PKCS5Padding，结果为Base64文本
 */
public class DES {

    private static final String DES_KEY = "CHANGEME";
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};

    public static String encryptDES(String encryptString) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(), "DES"), new IvParameterSpec(IV));
        return MyBase64.encode(cipher.doFinal(encryptString.getBytes("UTF-8")));
    }
}
