/*
 * Keeps every link inside this WebView and mirrors loading onto the hosting BaseActivity. A page
 * start clears any error view and shows the progress dialog, a finish dismisses the dialog, and an
 * error dismisses it and shows the no-network state.
 */
package com.renmelin.kxx.single.control.tool.webviewtool;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valletro.common.ui.BaseActivity;

/**
 * 链接在本WebView中打开，加载与出错通过BaseActivity显示
 */
public class AppCommendActivityWebViewClient extends WebViewClient {

    private BaseActivity activity;

    public AppCommendActivityWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps the system from handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.hideError();
        activity.showProgressDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissProgressDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.dismissProgressDialog();
        activity.noNetWork();
    }
}
