package com.valletro.common.app.config;

/**
 * Hot tags start at 0, while the advert types in Config_Advert start at 1.
 */
public class Config_Hot {

    /**
     *  视频 TAG
     */
    public static final int HOT_VIDEO = 0;

    /**
     *  书籍 TAG
     */
    public static final int HOT_BOOK = 1;

    /**
     *  课程 TAG
     */
    public static final int HOT_CLASS = 2;
}
