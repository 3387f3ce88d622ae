/*
 * Response wrapper carrying a list of users as data, reusing the topic author type with its follow
 * flag.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public class JsonRecFriends extends BaseBean {

    private List<CircleHomeBean.User> data;

    public List<CircleHomeBean.User> getData() {
        return data;
    }
}
