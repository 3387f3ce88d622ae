/*
 * Response wrapper carrying a whole user page, including its first topics, as data.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleUCenterBean;

public class JsonCircleUCenter extends BaseBean {

    private CircleUCenterBean data;

    public CircleUCenterBean getData() {
        return data;
    }
}
