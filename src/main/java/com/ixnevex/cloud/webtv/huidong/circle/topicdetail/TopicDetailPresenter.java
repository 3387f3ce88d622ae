/*
 * Sits between TopicDetailActivity and TopicDetailModel. Requests from the view go straight to the
 * model, and the model's asynchronous results go straight back to the view. setError is the only
 * method that chooses among view methods. The constructor builds its own model and passes itself
 * in, so each presenter owns exactly one model.
 */
package com.ixnevex.cloud.webtv.huidong.circle.topicdetail;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.TopicDetailPresenter {

    public TopicDetailPresenter(TopicDetailActivity topicDetailActivity) {
        mView = topicDetailActivity;
        mModel = new TopicDetailModel(this);
    }

    private TopicDetailActivity mView;
    private TopicDetailModel mModel;

    @Override
    public void getDatas(String tagId, String lastTopicId) {
        mModel.getDatas(tagId, lastTopicId);
    }

    @Override
    public void getBaseInfo(String tagId) {
        mModel.getBaseInfo(tagId);
    }

    @Override
    public void sendComment(String topicId, String content, String id) {
        mModel.sendComment(topicId, content, id);
    }

    @Override
    public void setDatas(List<CircleHomeBean> beanList, boolean isMore) {
        mView.setDatas(beanList, isMore);
    }

    /**
     * Maps the model's error keys to view methods: 0 is a first-page network failure, 1 and 5 are
     * load-more failures shown as a message, 3 is the end of paging, which is only logged, and 4
     * is a first-page server error. Unknown keys fall through and are silently ignored.
     */
    @Override
    public void setError(int key, String message) {
        switch (key) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
            case 3:
                mView.setLog(message);
                break;
            case 4:
                mView.setError(message);
                break;
            case 5:
                mView.showMessage(message);
                break;
        }
    }

    @Override
    public void setBase(CircleHomeBean.TagList bean) {
        mView.setBase(bean);
    }

    @Override
    public void setBaseError(String message) {
        mView.setBaseError(message);
    }

    @Override
    public void commentSuccess(int commentId, String message, int isReply) {
        mView.commentSuccess(commentId, message, isReply);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }
}
