package com.ixnevex.cloud.webtv.huidong.entity;

public class VoteInfoBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
