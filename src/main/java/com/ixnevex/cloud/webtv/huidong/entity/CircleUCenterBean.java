/*
 * Data holder for a user page, filled from JSON through JsonCircleUCenter.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

import java.util.List;

/**
 * 用户主页：用户、关注和粉丝数、我是否关注或屏蔽了TA、TA的第一页话题
 */
public class CircleUCenterBean {

    private CircleHomeBean.User user;
    private int followCount;
    private int fansCount;
    private boolean isFollow;
    private boolean isBlock;
    private List<CircleHomeBean> topicList;

    public CircleHomeBean.User getUser() {
        return user;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * fansCount, follow and block have setters so CircleUserActivity can apply its own action
     * results in place; followCount has none and stays as loaded.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }
}
