/*
 * Extends the xUtils request parameters so that an instance built by either constructor carries
 * JSON content headers, a client flag, the app version code, the current auth token and a device
 * identifier.
 */
package com.valletro.common.util.http;

import com.valletro.common.util.Helper_Phone;
import com.valletro.common.util.net.KxxApiUtil;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class KxxRequestParams extends RequestParams {

	/**
	 * The values are read when this runs, so a later change to KxxApiUtil.authToken does not reach
	 * params already built.
	 */
	public void setKxxHeader() {
		setHeader("Content-Type", "application/json");
		setHeader("Accept", "application/json");
		setHeader("ij-request-client", "1");
		setHeader("ij-request-appversion", KxxApiUtil.getAppVersion(x.app()));
		setHeader("x-auth-token", KxxApiUtil.authToken);
		setHeader("ij-request-imei", Helper_Phone.getMIEI(x.app()));
	}

	public KxxRequestParams() {
		super();
		setKxxHeader();
	}

	public KxxRequestParams(String uri) {
		super(uri, null, null, null);
		setKxxHeader();
	}

}
