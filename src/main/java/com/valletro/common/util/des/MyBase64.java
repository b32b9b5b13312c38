/*
 * Base64-encodes bytes with NO_WRAP, giving a single line without breaks.
 */
package com.valletro.common.util.des;

import android.util.Base64;

public class MyBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
