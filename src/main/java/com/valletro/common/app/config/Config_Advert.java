/*
 * Integer codes for advert kinds, link relations and link URL types. The link relation and URL
 * type groups both reuse 0, 1 and 2, so a value alone cannot tell which group it came from; only
 * the URL types add 3.
 */
package com.valletro.common.app.config;

public class Config_Advert {

    /**
     * 广告类型
     */
    public static final int ADVERT_VIDEO = 1;

    /**
     * 广告类型
     */
    public static final int ADVERT_BOOK = 2;


    /**
     * 广告连接类型
     */
    public static final int ADVERT_LINKREL_HTML = 0;

    /**
     * 广告连接类型
     */
    public static final int ADVERT_LINKREL_VIDEO = 1;

    /**
     * 广告连接类型
     */
    public static final int ADVERT_LINKREL_ACTIVE = 2;

    /**
     * 广告URL类型
     */
    public static final int ADVERT_LINKRELTYPE_HTML = 0;
    /**
     * 广告URL类型
     */
    public static final int ADVERT_LINKRELTYPE_VIDEO = 1;
    /**
     * 广告URL类型
     */
    public static final int ADVERT_LINKRELTYPE_ACTIVE = 2;

    /**
     * 广告URL类型
     */
    public static final int ADVERT_LINKRELTYPE_MEMBER = 3;

}
