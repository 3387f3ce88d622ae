/*
 * Declares the row actions of a circle topic list in three layers: view, model and presenter.
 * Likes carry the tapped TextView and the topic bean through every layer, so the success callbacks
 * can update the bean and redraw that button. Comment deletes carry the topic's post list and its
 * nested adapter, so the result refreshes only that topic's comments.
 */
package com.ixnevex.cloud.webtv.huidong.circle.itemview;

import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public interface ItemViewContract {

    interface ItemView {

        void doLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void doLoveError(String error, TextView likeBtn);

        void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void undoLoveError(String error, TextView likeBtn);

        void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);

        void deleteError(String error);
    }

    interface ItemModel {

        void doLove(String topicId, TextView likeBtn, CircleHomeBean bean);

        void undoLove(String topicId, TextView likeBtn, CircleHomeBean bean);

        void deleteComment(String postId, List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);
    }

    /**
     * Request methods take the topic or comment id with the row's widgets, and the success and
     * error methods mirror those of ItemView.
     */
    interface ItemPresenter {

        void doLove(String id, TextView likeBtn, CircleHomeBean bean);

        void undoLove(String id, TextView likeBtn, CircleHomeBean bean);

        void doLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void doLoveError(String error, TextView likeBtn);

        void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean);

        void undoLoveError(String error, TextView likeBtn);

        void deleteComment(String commentId, List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);

        void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter);

        void deleteError(String error);
    }
}
