/*
 * Serializable base whose public code and msg strings CheckBean and LoginBean inherit.
 */
package com.quavovel.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 9001033221422016812L;

    public String code;
    public String msg;

}
