/*
 * Full-screen page that shows the image named by the intent's image_url extra inside a WebView,
 * with pinch and button zoom, centred by a small onload script. The URL is HTML-escaped before it
 * is placed into the img src attribute, and a missing extra becomes an empty string.
 */
package com.valletro.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 用WebView显示大图的页面
 * 
 */
public class BigBitmapPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		// With a null intent no view is set and the window stays empty.
		if (null != intent) {
			WebView wb = new WebView(this);
			setContentView(wb);
			String imageUrl = intent.getStringExtra("image_url") == null ? ""
					: intent.getStringExtra("image_url");
			WebSettings ws = wb.getSettings();
			// Wide viewport plus overview mode fit the page to the screen width on load; the zoom
			// settings below let the user enlarge it from there.
			ws.setUseWideViewPort(true);
			ws.setLoadWithOverviewMode(true);
			ws.setSupportZoom(true);// 设置可以支持缩放
			ws.setBuiltInZoomControls(true);// 设置显示缩放按钮
			// JavaScript must be on for the onload script that centres the image.
			ws.setJavaScriptEnabled(true);
			// The script halves the spare space on each axis: with body scrollHeight 800 and image
			// height 300, the top margin is (800-300)/2 = 250px; the left margin is worked out the
			// same way from the widths.
			String data = "<!DOCTYPE html><html><head>"
					+ "<meta http-equiv=\"keywords\" content=\"keyword1,keyword2,keyword3\">"
					+ "<meta http-equiv=\"description\" content=\"this is my page\">"
					+ "    <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">"
					+ "  </head>"
					+ "  <style type=\"text/css\">"
					+ "  </style>"
					+ "  <script type=\"text/javascript\">"
					+ "  window.onload = function(){"
					+ "\t\tvar height1 = document.body.scrollHeight;"
					+ "\t\tvar height2 = document.getElementById(\"imgTs\").offsetHeight;"
					+ "\t\tvar height = (height1*1-height2*1)/2;"
					+ "\t\tvar width1 = document.body.scrollWidth;"
					+ "\t\tvar width2 = document.getElementById(\"imgTs\").offsetWidth;"
					+ "\t\tvar width = (width1*1-width2*1)/2;"
					+ "  \t\tdocument.getElementById(\"testdiv\").style.marginTop = height+\"px\";"
					+ "  \t\tdocument.getElementById(\"testdiv\").style.marginLeft = width+\"px\";"
					+ "  \t}"
					+ "  </script>"
					+ "  <body>"
					+ "    <div class=\"test\" id=\"testdiv\"><img id=\"imgTs\" style=\"position:absolute;width:100%;\" src=\""
					+ TextUtils.htmlEncode(imageUrl) + "\" /></div>" + "  </body></html>";

			// The page comes from this string in UTF-8, with no base URL and no history URL.
			wb.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		}
	}

}
