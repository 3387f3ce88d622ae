/*
 * Declares the calls between the user page, its presenter and its model. The model side fetches
 * data and performs the follow, block and message-check actions, and the presenter side adds the
 * result callbacks.
 */
package com.ixnevex.cloud.webtv.huidong.circle.usercenter;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleUCenterBean;

import java.util.List;

public interface CircleUserContract {

    interface CircleUserModel {

        /**
         * getCenterInfo and getMoreInfo take the same arguments. The activity passes "0" as
         * lastTopicId for the first and the last held topic id for the second.
         */
        void getCenterInfo(String userName, String dstUserName, String lastTopicId);

        void getMoreInfo(String userName, String dstUserName, String lastTopicId);

        void doFollow(String dstUserName);

        void undoFollow(String dstUserName);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);

        void checkShield(String dstUsername);
    }

    interface CircleUserPresenter {

        void getCenterInfo(String userName, String dstUserName, String lastTopicId);

        void getMoreInfo(String userName, String dstUserName, String lastTopicId);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);

        void getSuccess(CircleUCenterBean bean);

        void setMoreInfo(List<CircleHomeBean> beanList);

        /**
         * getError and checkResult take a numeric code, while the activity's matching methods take
         * only text.
         */
        void getError(int code, String msg);

        void doFollow(String dstUserName);

        void undoFollow(String dstUserName);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);

        void blockSuccess(String msg);

        void blockError(String msg);

        void unBlockSuceess(String msg);

        void unBlockError(String msg);

        void checkShield(String dstUsername);

        void checkResult(int code, String msg);
    }
}
