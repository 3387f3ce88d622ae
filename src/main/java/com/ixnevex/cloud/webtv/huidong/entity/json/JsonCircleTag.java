/*
 * Response wrapper carrying one tag's id, name and intro as data.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

public class JsonCircleTag extends BaseBean {

    private CircleHomeBean.TagList data;

    public CircleHomeBean.TagList getData() {
        return data;
    }
}
