/*
 * Declares the calls between the tag screen, its presenter and its model. lastTopicId is the
 * paging cursor: the activity passes "0" for the first page and the id of the last held topic
 * after that.
 */
package com.ixnevex.cloud.webtv.huidong.circle.topicdetail;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public interface TopicDetailContract {

    interface TopicDetailModel {

        void getDatas(String tagId, String lastTopicId);

        void getBaseInfo(String tagId);

        void sendComment(String topicId, String content, String dstUsername);
    }

    /**
     * Besides the calls the view makes, it holds the result callbacks through which the model's
     * answers arrive.
     */
    interface TopicDetailPresenter {

        void getDatas(String tagId, String lastTopicId);

        void getBaseInfo(String tagId);

        void sendComment(String topicId, String content, String id);

        void setDatas(List<CircleHomeBean> beanList, boolean isMore);

        void setError(int key, String message);

        void setBase(CircleHomeBean.TagList bean);

        void setBaseError(String message);

        void commentSuccess(int commentId, String message, int isReply);

        void commentError(String message);
    }
}
