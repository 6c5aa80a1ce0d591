/*
 * Response holder that adds a count string and a nested CheckDataBean to the inherited code and
 * msg.
 */
package com.quavovel.bean;

import java.io.Serializable;

public class CheckBean extends BaseBean {
    private static final long serialVersionUID = -1666240906178886998L;

    public String count;
    public CheckDataBean data;

    /**
     * Serializable itself, since serializing a CheckBean whose data is non-null also writes this
     * object; every field is a String except the int need_update.
     */
    public static class CheckDataBean implements Serializable {
        private static final long serialVersionUID = -3783280823011930586L;

        public String comment;
        public String id;
        public String is_last;
        public String min_version;
        public int need_update;
        public String operator_system;
        public String publish_time;
        public String server;
        public String server_two;
        public String state;
        public String version;
    }
}
