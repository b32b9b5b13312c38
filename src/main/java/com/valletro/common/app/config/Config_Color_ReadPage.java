/*
 * Reading page colours as #RRGGBB strings; the light scheme has background and text, the dark only
 * background.
 */
package com.valletro.common.app.config;

public class Config_Color_ReadPage {

    /** 白底黑字 **/
    public static final String READPAGE_BG_WHITE = "#f0f0f0";
    public static final String READPAGE_TV_WHITE = "#ABABAB";

    /** 黑底白字 **/
    public static final String READPAGE_BG_BLACK = "#182432";
}
