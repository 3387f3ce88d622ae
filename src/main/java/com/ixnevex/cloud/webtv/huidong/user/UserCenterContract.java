/*
 * Declares a view, model and presenter contract for a user screen that sends a code for a number,
 * compares app versions and loads follow and fan user lists; the presenter interface repeats the
 * model's four requests and the view's six result callbacks.
 */
package com.ixnevex.cloud.webtv.huidong.user;

import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.entity.VersionBean;

import java.util.List;

public interface UserCenterContract {

    interface UserCenterView {

        void sendSuccess(String msg);

        void sendError(String msg);

        void versionSuccess(VersionBean data);

        void versionError(String msg);

        void setFollow(List<CircleHomeBean.User> data);

        void setFans(List<CircleHomeBean.User> data);
    }


    /**
     * Every model method returns void, so outcomes must reach callers another way, such as the
     * presenter's matching callbacks.
     */
    interface UserCenterModel {

        void sendCode(String num);

        void compareVersion();

        void getFollow();

        void getFans();
    }

    interface UserCenterPresenter {

        void sendSuccess(String msg);

        void sendError(String msg);

        void versionSuccess(VersionBean data);

        void versionError(String msg);

        void setFollow(List<CircleHomeBean.User> data);

        void setFans(List<CircleHomeBean.User> data);

        void sendCode(String num);

        void compareVersion();

        void getFollow();

        void getFans();
    }
}
