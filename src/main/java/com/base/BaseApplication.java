package com.base;

import android.app.Application;

import com.base.api.ApiHost;
import com.blankj.utilcode.util.Utils;

/**
 * Keeps the running Application for code that has no Context at hand (SPUtils, WindowUtils, ...).
 */
public class BaseApplication extends Application {

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
    }

    /**
     * Runs once the user has agreed to the privacy terms: loads the API host and installs the
     * crash handler.
     */
    public static void init() {
        ApiHost.init();
        new ExceptionHandler().init();
    }
}
