/*
 * Connects CircleUserActivity to CircleUserModel. Request methods are forwarded unchanged to the
 * model this presenter creates, and the model's callbacks are forwarded to the view. Only getError
 * and checkResult do more: each maps an integer code from the model to one of several view
 * methods.
 */
package com.ixnevex.cloud.webtv.huidong.circle.usercenter;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleUCenterBean;

import java.util.List;

public class CircleUserPresenter implements CircleUserContract.CircleUserPresenter {

    private CircleUserActivity mView;
    /**
     * Built in the constructor with this presenter, so all model callbacks come back into this
     * same instance.
     */
    private CircleUserModel mModel;

    public CircleUserPresenter(CircleUserActivity view) {
        mView = view;
        mModel = new CircleUserModel(this);
    }

    @Override
    public void getCenterInfo(String userName, String dstUserName, String lastTopicId) {
        mModel.getCenterInfo(userName, dstUserName, lastTopicId);
    }

    @Override
    public void getMoreInfo(String userName, String dstUserName, String lastTopicId) {
        mModel.getMoreInfo(userName, dstUserName, lastTopicId);
    }

    @Override
    public void doBlock(String dstUsername) {
        mModel.doBlock(dstUsername);
    }

    @Override
    public void undoBlock(String dstUsername) {
        mModel.undoBlock(dstUsername);
    }

    @Override
    public void getSuccess(CircleUCenterBean bean) {
        mView.getSuccess(bean);
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> beanList) {
        mView.setMoreInfo(beanList);
    }

    /**
     * Maps the model's error kinds to view methods: 0 transport failure to getNetError, 1 server
     * error on the profile load to getError, 2 paging failure to showMessage, 3 end of list to
     * showLog. Any other code is dropped without a call.
     */
    @Override
    public void getError(int code, String msg) {
        switch (code) {
            case 0:
                mView.getNetError(msg);
                break;
            case 1:
                mView.getError(msg);
                break;
            case 2:
                mView.showMessage(msg);
                break;
            case 3:
                mView.showLog(msg);
                break;
        }
    }

    @Override
    public void doFollow(String dstUserName) {
        mModel.doFollow(dstUserName);
    }

    @Override
    public void undoFollow(String dstUserName) {
        mModel.undoFollow(dstUserName);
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
    public void unFollowSuccess(String msg) {
        mView.unFollowSuccess(msg);
    }

    @Override
    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }

    @Override
    public void blockSuccess(String msg) {
        mView.blockSuccess(msg);
    }

    @Override
    public void blockError(String msg) {
        mView.blockError(msg);
    }

    @Override
    public void unBlockSuceess(String msg) {
        mView.unBlockSuceess(msg);
    }

    @Override
    public void unBlockError(String msg) {
        mView.unBlockError(msg);
    }

    @Override
    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    /**
     * Code 0 passes the reason to checkUnPass, and code 1 calls checkPass without its message, so
     * the "success" text never reaches the view. Other codes are ignored.
     */
    @Override
    public void checkResult(int code, String msg) {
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
