/*
 * Shared integer constants grouped into nested classes. CommonJsonCallback reads HttpStateCode and
 * HttpConstant to classify responses.
 */
package com.sellebex;

public class Constant {
    public final static int CHOOSE_REQUEST_CODE = 0x9001;

    public class NetworkCode {
        /**
         * wifi
         */
        public final static int NETTYPE_WIFI = 1;
        /**
         * wap网络
         */
        public final static int NETTYPE_CMWAP = 2;
        /**
         * net网络
         */
        public final static int NETTYPE_CMNET = 3;
    }
    /**
     * Negative failure states, passed as the state argument of DisposeDataListener.onFailure.
     */
    public class HttpStateCode {
        /**
         * 网络错误
         */
        public final static int NETWORK_ERROR = -1;
        /**
         * json错误
         */
        public final static int JSON_ERROR = -2;
        /**
         * 其他错误
         */
        public final static int OTHER_ERROR = -3;
    }

    /**
     * RESULT_CODE_VALUE is compared with the code field of each response body, not with the HTTP
     * status.
     */
    public class HttpConstant {
        /**
         * 请求结果为正确时，返回码的值
         */
        public final static int RESULT_CODE_VALUE = 200;
        //超时
        public final static int TIME_OUT = 30;
    }
}
