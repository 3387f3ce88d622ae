/*
 * Static settings read by request code: the logged-in name, the DESede request key and one API
 * address.
 */
package com.ixnevex.cloud.webtv.huidong.config;

public class MyConfig {

    //当前登录的用户名，登录后写入
    public static String userName;

    //请求加密密钥（DESede，24位）
    public static final String codeKey = "hdCircle2018webtvKey0179";

    //投票活动接口地址
    public static final String HttpCodeUrl = "http://activity.example/api";
}
