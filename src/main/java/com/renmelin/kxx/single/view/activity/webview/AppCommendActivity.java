/*
 * Shows a web page in this screen. onCreate reads the "title" and "url" intent extras, initView
 * sets the title and finds the WebView, and initData enables JavaScript, attaches an
 * AppCommendActivityWebViewClient and loads the URL. initView has to run before initData because
 * initData uses the WebView that initView finds.
 */
package com.renmelin.kxx.single.view.activity.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.valletro.common.ui.BaseActivity;
import com.renmelin.kxx.single.R;
import com.renmelin.kxx.single.control.tool.webviewtool.AppCommendActivityWebViewClient;

public class AppCommendActivity extends BaseActivity {
    private String tag = "AppCommendActivityWebViewClient";
    private String title;
    private String url;
    private WebView fWebView;
    private AppCommendActivityWebViewClient webViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity_app_commend);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initView();
        initData();
    }

    private void initView() {
        setTitleText(title);
        fWebView = (WebView) findViewById(R.id.fWebView);
    }

    private void initData() {
        fWebView.getSettings().setJavaScriptEnabled(true);
        webViewClient = new AppCommendActivityWebViewClient(this);
        fWebView.setWebViewClient(webViewClient);
        fWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history. Only when there is no earlier page does the
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fWebView.canGoBack()) {
            fWebView.goBack();// 回退
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
