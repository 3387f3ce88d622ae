/*
 * Declares the calls for a topic detail screen in two layers. The model takes the same requests as
 * the presenter: fetch detail and comments, follow, like and unlike, send, delete a comment,
 * delete the topic and check the shield. The presenter also declares one callback per outcome
 * (setDetail, setComment, success and error pairs, checkResult), through which results reach the
 * screen. Comment paging passes the last loaded comment id, and the activity uses "0" for the
 * first page.
 */
package com.ixnevex.cloud.webtv.huidong.circle.detail;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public interface CircleDetailContract {

    interface CircleDetailModel {

        void getDetail(String topicId);

        void getComment(String topicId, String lastId);

        void doFollow(String dstUsername);

        void doLove(String topicId);

        void undoLove(String topicId);

        void sendMessage(String topicId, String content, String dstUsername);

        void deleteComment(String postId);

        void deleteTopic(String topic);

        void checkShield(String dstUsername);
    }

    /**
     * Requests mirror CircleDetailModel one for one, and each request has a matching success or
     * error method that carries the outcome back.
     */
    interface CircleDetailPresenter {

        void getDetail(String topicId);

        void getComment(String topicId, String lastPostId);

        void doFollow(String dstUsername);

        void doLove(String topicId);

        void undoLove(String topicId);

        void setComment(List<CircleHomeBean.PostList> beanList);

        void setDetail(CircleHomeBean bean);

        void setError(int code, String msg);

        void followSuccess(String msg);

        void followError(String msg);

        void doLoveSuccess();

        void doLoveError(String msg);

        void undoLoveSuccess();

        void undoLoveError(String msg);

        void sendMessage(String topicId, String content, String dstUsername);

        void commentSuccess(String msg, int isFollowAdd);

        void commentError(String msg);

        void deleteComment(String postId);

        void deleteSuccess();

        void deleteError(String msg);

        void deleteTopic(String topic);

        void deleteTopicSuccess();

        void deleteTopicError(String msg);

        void checkShield(String dstUsername);

        void checkResult(int code, String msg);
    }
}
