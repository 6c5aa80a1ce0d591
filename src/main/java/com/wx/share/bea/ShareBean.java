/*
 * Plain serializable holder of the text, link, image and target values for one share, so it fits
 * in Intent extras.
 */
package com.wx.share.bea;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private static final long serialVersionUID = -4803268951306131817L;

    public String title;
    public String description;
    public String webpageUrl;
    public String shareImg;
    public String path;
    public String openId;
}
