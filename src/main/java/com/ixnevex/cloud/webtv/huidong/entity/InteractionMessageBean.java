/*
 * Data holder for one interaction message; JsonInteractionMessage lists these, and
 * InteractionModel passes them to the presenter.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

/**
 * 一条互动消息：谁（nickname）对我的话题做了什么（content）
 */
public class InteractionMessageBean {

    private int id;
    private String nickname;
    private String content;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
