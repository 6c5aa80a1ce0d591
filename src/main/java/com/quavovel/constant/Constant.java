/*
 * Holds one public mutable static flag, true at class load.
 */
package com.quavovel.constant;

public class Constant {
    /* 是否需要重新发验证码 */
    public static boolean AGAIN_VERIFICATION_CODE = true;
}
