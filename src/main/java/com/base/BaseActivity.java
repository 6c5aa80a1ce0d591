/*
 * Ties each screen's lifetime to ActivityStackUtils: a created screen is pushed and a destroyed
 * one is removed.
 */
package com.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.base.util.ActivityStackUtils;

/**
 * Base of every screen: keeps ActivityStackUtils' stack of open screens.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The screen is removed before super.onDestroy runs its own teardown.
        ActivityStackUtils.removeActivity(this);
        super.onDestroy();
    }
}
