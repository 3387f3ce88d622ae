/*
 * Response wrapper carrying one full topic as data, next to the code inherited from BaseBean.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

public class JsonCircleDetail extends BaseBean {

    private CircleHomeBean data;

    public CircleHomeBean getData() {
        return data;
    }
}
