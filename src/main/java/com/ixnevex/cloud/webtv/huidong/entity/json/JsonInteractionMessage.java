/*
 * Response wrapper for the interaction list; InteractionModel passes data on only when code is
 * 200.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.entity.InteractionMessageBean;

import java.util.List;

public class JsonInteractionMessage extends BaseBean {

    private List<InteractionMessageBean> data;

    public List<InteractionMessageBean> getData() {
        return data;
    }
}
