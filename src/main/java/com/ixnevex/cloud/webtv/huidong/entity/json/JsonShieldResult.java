/*
 * Response wrapper for the messaging check; its data carries the two flags described below, each
 * read through its own getter.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;

public class JsonShieldResult extends BaseBean {

    private Shield data;

    public Shield getData() {
        return data;
    }

    public static class Shield {
        //对方是否屏蔽了我
        private boolean defriend;
        //我是否被管理员禁言
        private boolean gag;

        public boolean isDefriend() {
            return defriend;
        }

        public boolean isGag() {
            return gag;
        }
    }
}
