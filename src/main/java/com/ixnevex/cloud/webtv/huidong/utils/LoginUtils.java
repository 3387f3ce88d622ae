/*
 * Maps circle API result codes to the text shown to the user.
 */
package com.ixnevex.cloud.webtv.huidong.utils;

public class LoginUtils {

    //圈子接口返回码对应的提示
    public static String getCircleMessage(int code) {
        switch (code) {
            case 101:
                return "您还未登录，请先登录！";
            case 102:
                return "请求参数有误，请检查后重试！";
            case 103:
                return "内容不存在或已删除！";
            case 104:
                return "您无权进行此操作！";
            case 155:
                return "您已经被管理员限制言论！";
            default:
                // Every other code, including the success code 200, gets the server-error text, so
                // callers must check for success first.
                return "服务器异常，请稍后再试！";
        }
    }
}
