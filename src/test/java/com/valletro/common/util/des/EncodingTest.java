package com.valletro.common.util.des;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodingTest {

    @Test
    public void desDecryptsWithJdk() throws Exception {
        String text = "{\"userAccount\":\"42\",\"name\":\"中文\"}";
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(), "DES"),
                new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        assertEquals(text, new String(c.doFinal(Base64.getDecoder().decode(DES.encryptDES(text))), "UTF-8"));
    }

    @Test
    public void base64AndMd5() {
        byte[] bytes = new byte[200];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        assertEquals(Base64.getEncoder().encodeToString(bytes), MyBase64.encode(bytes));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JT_MD5.md5("abc"));
        assertEquals("0000000018e6137ac2caab16074784a6", JT_MD5.md5("jk8ssl"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", JT_MD5.encodeString(new byte[0]));
        assertEquals("0000000018e6137ac2caab16074784a6", JT_MD5.toHex(JT_MD5.toEncode("jk8ssl".getBytes())));
    }
}
