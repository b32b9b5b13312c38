/*
 * Holds shared network and storage settings as mutable statics and offers a URL builder and an app
 * version lookup. The storage-rooted paths are computed from SdCardUtils once, when the class
 * loads.
 */
package com.valletro.common.util.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valletro.common.util.SdCardUtils;

public class KxxApiUtil {

    public static String TOKEN = "YOUR_API_TOKEN";

    /**
     * Stays empty until assigned elsewhere; KxxRequestParams copies it into the x-auth-token
     * header of each new request.
     */
    public static String authToken = "";

	public static String UPDATA_PATH = SdCardUtils.getStorage() + "/KXX_single/updata";
	/**
	 * Carries no storage root, unlike UPDATA_PATH and FILE_SAVEPATH, so callers must prefix one.
	 */
	public static String BOOK_PATH = "/KXX_single/.book/";
	public static String BOOK_IMAGE_PATH = "/KXX_single/.book";
	public static String FILE_SAVEPATH = SdCardUtils.getExternalSdCardPath() + "/KXX_single/Portrait/";
	public static String BOOK_CASE_DB_NAME = "kxx_read";
	public static String CACHE_PATH = "/KXX_single/cache";
	public static String CACHE_PATH_READONLINE = "/KXX_single/cache/.readonline";
	public static String CACHE_PATH_READONLINE_ROOTPATH = SdCardUtils.getExternalSdCardPath() + CACHE_PATH_READONLINE;
	public static String CACHE_PATH_READONLINE_ROOTPATH_NOHEAD = SdCardUtils.getSdKardFile().getPath() + CACHE_PATH_READONLINE;

	/* 检测更新 */
	public static String CHECK_UPDATA = "http://update.edu-app.example/app/kxx/MobileAppVersiondxb.xml";
	public static int TIME_OUT = 6000;

	public static int DB_VERSION = 3;

	private static String MORE_URL = "http://edu-app.example/app/dxb.php";

	public static String getMoreUrl() {
		// Puts the current millisecond timestamp in the dt parameter, so repeated calls produce
		// distinct URLs ending in "?dt=" plus getTime().
		return MORE_URL + "?dt=" + getTime();
	}

	public static String getTime() {
		return "" + System.currentTimeMillis();
	}

	/**
	 * 获取应用的版本号
	 * @param context
	 * @return
	 */
	public static String getAppVersion(Context context) {
		// Falls back to "0" when the package lookup throws; otherwise the integer versionCode is
		// returned as text.
		String versionCode = "0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = pi.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
