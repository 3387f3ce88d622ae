/*
 * Response wrapper whose data object keeps only postId; code comes from BaseBean.
 */
package com.ixnevex.cloud.webtv.huidong.entity.json;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;

public class JsonCircleComment extends BaseBean {

    private Comment data;

    public Comment getData() {
        return data;
    }

    public static class Comment {
        private int postId;

        public int getPostId() {
            return postId;
        }
    }
}
