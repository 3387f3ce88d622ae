/*
 * Response wrapper carrying a list of topics as data, next to the code inherited from BaseBean.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public class JsonCircleHome extends BaseBean {

    private List<CircleHomeBean> data;

    public List<CircleHomeBean> getData() {
        return data;
    }
}
