/*
 * Builds every endpoint URL on demand by appending a fixed path to ApiHost.BASE_HOST, grouped into
 * H5 pages, user requests and home-page requests.
 */
package com.quavovel.constant;

import com.base.api.ApiHost;

public class HttpConstant {
    /**----------------------------------公共H5页面--------------------------------------*/
    //主页
    public static String getMainWebUrl() {
        // The part after # is a URL fragment that stays on the client side, so the server only
        // sees /app/index.
        return ApiHost.BASE_HOST + "/app/index#/index";
    }
    //用户协议
    public static String getUserAgreeMentUrl() {
        return ApiHost.BASE_HOST + "/app/index/user_agreement";
    }
    //隐私政策
    public static String getPrivacyAgreementUrl() {
        return ApiHost.BASE_HOST + "/app/index/privacy_agreement";
    }

    /**----------------------------------用户--------------------------------------*/
    //获取验证码
    public static String getVerificationUrl() {
        return ApiHost.BASE_HOST + "/app/user/sendsms";
    }
    //登录或注册
    public static String getLoginUrl() {
        return ApiHost.BASE_HOST + "/app/user/loginorregister";
    }
    //添加邀请人
    public static String getAddinviterUrl() {
        return ApiHost.BASE_HOST + "/app/user/addInviter";
    }


    /**----------------------------------首页--------------------------------------*/
    //检查更新
    public static String getNewVersionUrl() {
        // The only path under /api/v1; every other path here starts with /app.
        return ApiHost.BASE_HOST + "/api/v1/index/checkNewVersion";
    }

    //设置登录密码H5
    public static String getSetPswUrl() {
        // Same page as the main URL, with a different client-side route after #.
        return ApiHost.BASE_HOST + "/app/index#/mineLoginPassword";
    }
}
