/*
 * String keys for the two share targets and a fixed thumbnail size.
 */
package com.wx.share.constant;

public class Constant {
    public static  final String WX_CIRCLE_FRIENDS = "wx_friends_circle";//朋友圈
    public static final String WX_FRIENDS = "wx_friends";//微信好友
    public static final int THUMB_SIZE = 150;
}
