/*
 * Holds a reply's status code and message, exposed only through getters.
 */
package com.ixnevex.cloud.webtv.huidong.base;

public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
