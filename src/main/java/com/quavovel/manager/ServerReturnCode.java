/*
 * Integer result codes shared by the networking and update classes; DownloadInterface reports
 * SUCCESSFUL (0) and four of the negative codes to its listeners.
 */
package com.quavovel.manager;

public final class ServerReturnCode {

    public static final int TIME_OUT = -9998;
    public static final int NO_DATA = -9996;
    public static final int DOWNLOAD_CANNNEL = -9995;
    public static final int NET_WORK_FAIL = -9999;
    public static final int REQUEST_EXCEPTION = -9997;
    public static final int SUCCESSFUL = 0;
    public static final int SIGN_INVALID = 10003;//签名失效
    public static final int GET_LOCATION_FAIL = 1026;
    public static final int CODE_ERROR = 1025;


}
