/*
 * Sits between the item view and ItemViewModel. User actions go to the model unchanged, and the
 * model's success and error results go to the view, also unchanged. The presenter creates its own
 * model and hands it this instance, so every result comes back through here.
 */
package com.ixnevex.cloud.webtv.huidong.circle.itemview;

import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public class ItemViewPresenter implements ItemViewContract.ItemPresenter {

    private ItemViewContract.ItemView mView;
    private ItemViewModel mModel;

    public ItemViewPresenter(ItemViewContract.ItemView view) {
        mView = view;
        // Passing this lets the model call the result methods below; each presenter owns exactly
        // one model, created here rather than supplied from outside.
        mModel = new ItemViewModel(this);
    }

    @Override
    public void doLove(String id, TextView likeBtn, CircleHomeBean bean) {
        mModel.doLove(id, likeBtn, bean);
    }

    @Override
    public void undoLove(String id, TextView likeBtn, CircleHomeBean bean) {
        mModel.undoLove(id, likeBtn, bean);
    }

    @Override
    public void doLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        mView.doLoveSuccess(likeBtn, bean);
    }

    @Override
    public void doLoveError(String error, TextView likeBtn) {
        mView.doLoveError(error, likeBtn);
    }

    @Override
    public void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        mView.undoLoveSuccess(likeBtn, bean);
    }

    @Override
    public void undoLoveError(String error, TextView likeBtn) {
        mView.undoLoveError(error, likeBtn);
    }

    @Override
    public void deleteComment(String commentId, List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        // The id is called commentId here but reaches the model as postId, so it must be the
        // numeric id of a PostList entry.
        mModel.deleteComment(commentId, beanList, commonAdapter);
    }

    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        mView.deleteSuccess(beanList, commonAdapter);
    }

    @Override
    public void deleteError(String error) {
        mView.deleteError(error);
    }
}
