/*
 * Sets up a screen that loads pages with JavaScript and DOM storage turned on, keeps link
 * navigation inside the same WebView, and mirrors each page title into the bar through setTitle
 * and onTitleChanged. Subclasses use mAppView, register actions on mJsBridge, and can call
 * webOnKeyDown to step back through page history before leaving. The bridge's bus subscription
 * ends in onDestroy.
 */
package com.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belsavo.BaseWebView;
import com.belsavo.JsBridge;

/**
 * A title bar (back closes the screen, the title shows the page's title) over a WebView whose
 * pages reach the app through mJsBridge.
 */
public class BaseWebActivity extends BaseWebView implements View.OnClickListener {
    protected View mTitleView;
    protected WebView mAppView;
    protected JsBridge mJsBridge;
    private TextView mTitleTv;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_web_activity);
        mTitleView = findViewById(R.id.title_layout);
        mTitleTv = findViewById(R.id.title_tv);
        findViewById(R.id.back_ll).setOnClickListener(this);
        mAppView = findViewById(R.id.app_view);
        mAppView.getSettings().setJavaScriptEnabled(true);
        mAppView.getSettings().setDomStorageEnabled(true);
        mAppView.setWebViewClient(new WebViewClient());
        // The page title goes through Activity.setTitle, which in turn calls onTitleChanged below.
        mAppView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        mJsBridge = new JsBridge(this, mAppView);
        // Page scripts reach this as window.JsBridge, and they can call only the bridge's
        // @JavascriptInterface methods.
        mAppView.addJavascriptInterface(mJsBridge, JsBridge.NAME);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // mTitleTv is null until onCreate has looked it up, so a title change before that is
        // skipped.
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ll) {
            finish();
        }
    }

    /**
     * @return true when the page went back in its history
     */
    protected boolean webOnKeyDown() {
        // A false return tells the caller that the page has no history left to go back to.
        if (mAppView.canGoBack()) {
            mAppView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before teardown stops bus results from reaching this page after it is
        // gone.
        mJsBridge.destroy();
        super.onDestroy();
    }
}
