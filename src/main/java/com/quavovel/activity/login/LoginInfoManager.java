/*
 * Keeps the signed-in user's LoginInfo in memory, backed by SPUtils under "login_content", and
 * stores a display account name separately. The instance comes from a holder-class singleton.
 * checkIsLogin reloads from storage whenever the cache is null, setLoginUserInfo writes cache and
 * storage together, and cleanToken clears both.
 */
package com.quavovel.activity.login;

import com.base.util.SPUtils;

/**
 * 用户信息管理类
 */

public class LoginInfoManager {

    private static final String CONTENT = "login_content";

    private LoginInfo loginInfo;
    private volatile boolean init;

    public static LoginInfoManager getInstance() {
        return Instance.userInfoManager;
    }

    private LoginInfoManager() {

    }

    private static class Instance {
        static LoginInfoManager userInfoManager = new LoginInfoManager();
    }

    public void init() {
        loginInfo = SPUtils.getInstance().get(CONTENT, null);
        if (checkIsLogin()) {
            if (!init) {
                init = true;
            }
        }
    }

    /**
     * 设置用户信息，
     */
    public void setLoginUserInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        SPUtils.getInstance().save(CONTENT, loginInfo);
    }

    /**
     * 判断是否已经登录
     *
     * @return true：已经登录 ：false ：没有登录
     */
    public boolean checkIsLogin() {
        if (loginInfo == null) {
            // A null cache falls back to storage, so a login saved by an earlier run counts as
            // signed in even before init is called.
            loginInfo = SPUtils.getInstance().get(CONTENT, null);

        }
        return loginInfo != null;
    }

    public String getToken() {
        if (loginInfo != null) {

            return loginInfo.token;
        }
        return null;
    }

    public void cleanToken() {
        loginInfo = null;
        // Only the login entry is removed; the "userName" account name is kept.
        SPUtils.getInstance().remove(CONTENT);
        init = false;
    }

    public String getShowAccount() {
        return SPUtils.getInstance().get("userName", "");
    }

    public void setShowAccount(String userName) {
        SPUtils.getInstance().save("userName", userName);
    }


}
