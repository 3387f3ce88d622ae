/*
 * Links CircleDetailActivity to CircleDetailModel: view requests go through the presenter to the
 * model, and network results come back through the presenter to the view. The constructor creates
 * the model with this presenter as its callback target. Most methods just forward the call. Only
 * setError and checkResult turn an integer code into a choice between view methods.
 */
package com.ixnevex.cloud.webtv.huidong.circle.detail;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public class CircleDetailPresenter implements CircleDetailContract.CircleDetailPresenter {

    /**
     * The concrete activity type is held rather than a view interface, so calls go straight to
     * activity methods.
     */
    private CircleDetailActivity mView;
    private CircleDetailModel mModel;

    public CircleDetailPresenter(CircleDetailActivity view){
        mView = view;
        // The model holds this presenter, so every model callback must be a method of this class.
        mModel = new CircleDetailModel(this);
    }

    @Override
    public void getDetail(String topicId) {
        mModel.getDetail(topicId);
    }

    @Override
    public void getComment(String topicId,String lastPostId) {
        mModel.getComment(topicId,lastPostId);
    }

    @Override
    public void doFollow(String dstUsername) {
        mModel.doFollow(dstUsername);
    }

    @Override
    public void doLove(String topicId) {
        mModel.doLove(topicId);
    }

    @Override
    public void undoLove(String topicId) {
        mModel.undoLove(topicId);
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> beanList) {
        mView.setComment(beanList);
    }

    @Override
    public void setDetail(CircleHomeBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int code, String msg) {
        // Codes 0, 1 and 2 match the error kinds the model sends; any other code matches no case
        // and is dropped without reaching the view.
        switch (code) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setCommentError(msg);
                break;
        }
    }

    @Override
    public void followSuccess(String msg) {
        mView.followSuccess(msg);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void doLoveSuccess() {
        mView.doLoveSuccess();
    }

    @Override
    public void doLoveError(String msg) {
        mView.doLoveError(msg);
    }

    @Override
    public void undoLoveSuccess() {
        mView.undoLoveSuccess();
    }

    @Override
    public void undoLoveError(String msg) {
        mView.undoLoveError(msg);
    }

    @Override
    public void sendMessage(String topicId, String content,String dstUsername) {
        mModel.sendMessage(topicId,content,dstUsername);
    }

    @Override
    public void commentSuccess(String msg,int isFollowAdd) {
        // isFollowAdd is 1 when the comment was a reply to a named user and 0 otherwise.
        mView.commentSuccess(msg,isFollowAdd);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }

    @Override
    public void deleteComment(String postId) {
        mModel.deleteComment(postId);
    }

    @Override
    public void deleteSuccess() {
        mView.deleteSuccess();
    }

    @Override
    public void deleteError(String msg) {
        mView.deleteError(msg);
    }

    @Override
    public void deleteTopic(String topic) {
        mModel.deleteTopic(topic);
    }

    @Override
    public void deleteTopicSuccess() {
        mView.deleteTopicSuccess();
    }

    @Override
    public void deleteTopicError(String msg) {
        mView.deleteTopicError(msg);
    }

    @Override
    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    @Override
    public void checkResult(int code, String msg) {
        // 0 means the check failed and msg explains why; 1 means it passed, and msg is not used.
        switch (code) {
            case 0:
                mView.checkUnPass(msg);
                break;
            case 1:
                mView.checkPass();
                break;
        }
    }
}
