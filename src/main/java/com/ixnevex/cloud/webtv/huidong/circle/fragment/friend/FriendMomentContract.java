/*
 * Declares the friend moments flow. The model fetches recommended friends and topics, follows or
 * unfollows users, and sends comments. The presenter forwards those requests and receives the
 * results. Follow calls carry the tapped ImageView and its row position through to followSuccess
 * or unFollowSuccess, so the result can redraw that exact button.
 */
package com.ixnevex.cloud.webtv.huidong.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public interface FriendMomentContract {

    interface FriendModel {

        void getRecFriends();

        void getContent(String lastId);

        void doFollow(String dstUserName, ImageView imageView, int position);

        void undoFollow(String dstUserName, ImageView imageView, int position);

        void sendComment(String topicId, String content, String dstUsername);
    }

    interface FriendPresenter {

        void getRecFriends();

        /**
         * lastId is the id of the last loaded topic, and "0" asks for the first page.
         */
        void getContent(String lastId);

        void setRecFriends(List<CircleHomeBean.User> beanList);

        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void setRecError();

        void setError(int code, String msg);

        void doFollow(String dstUserName, ImageView imageView, int position);

        void undoFollow(String dstUserName, ImageView imageView, int position);

        void followSuccess(ImageView imageView, int position);

        void followError(String msg, ImageView imageView);

        void unFollowSuccess(ImageView imageView, int position);

        void unFollowError(String msg, ImageView imageView);

        void sendComment(String topicId, String content, String dstUsername);

        /**
         * In the fragment, id becomes the new comment's post id, and a code of 1 keeps the reply
         * target on the added comment.
         */
        void commentSuccess(int id, String msg, int code);

        void commentError(String msg);
    }
}
