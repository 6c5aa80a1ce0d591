/*
 * Opens a web page under a title: start packs the title and url into the "title" and "url" extras,
 * and onCreate reads the same keys back and loads the url in mAppView.
 */
package com.quavovel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.BaseWebActivity;

/**
 * A titled page: the title and url come from the launching screen.
 */
public class UrlActivity extends BaseWebActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, UrlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are null if the screen was started without start().
        setTitle(getIntent().getStringExtra("title"));
        mAppView.loadUrl(getIntent().getStringExtra("url"));
    }
}
