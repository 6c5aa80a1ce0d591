/*
 * Adds to BaseBean a nested data object carrying phone, token and an int login_count.
 */
package com.quavovel.bean;

import java.io.Serializable;

public class LoginBean extends BaseBean {
    private static final long serialVersionUID = 1542727461210275150L;

    public LoginDataBean data;

    /**
     * Serializable so that a LoginBean with data set can be serialized whole.
     */
    public static class LoginDataBean implements Serializable {
        private static final long serialVersionUID = 9043183699096852347L;
        public String phone;
        public String token;
        public int login_count;
    }
}
