/*
 * Application subclass whose onCreate only runs BaseApplication's startup.
 */
package com.quavovel;

import com.base.BaseApplication;

public class WCPApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //在这里增加特例代码
    }

}
