/*
 * Response wrapper carrying a list of comments as data, using the same PostList type that local
 * comments are built with.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public class JsonCirclePost extends BaseBean {

    private List<CircleHomeBean.PostList> data;

    public List<CircleHomeBean.PostList> getData() {
        return data;
    }
}
