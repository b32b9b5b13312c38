/*
 * Formats a byte count as megabytes; for example, 1572864 becomes "1.50M".
 */
package com.valletro.common.util;

import java.text.DecimalFormat;

public class Helper_Company {

    public static String ByteTranslateM(int bytesize){
        String str_size="0";
        try {
            DecimalFormat df= new DecimalFormat("######0.00");
            // Divides by 1024 twice as a double, so fractions are kept.
            double size=(bytesize/1024d)/1024d;
            str_size=df.format(size)+"M";
        }catch (Exception err){err.printStackTrace();}
        return  str_size;
    }



}
