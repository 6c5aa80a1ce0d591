/*
 * Activity that adds nothing to BaseActivity; onCreate only delegates upward.
 */
package com.belsavo;

import android.os.Bundle;

import com.base.BaseActivity;

public class BaseWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
