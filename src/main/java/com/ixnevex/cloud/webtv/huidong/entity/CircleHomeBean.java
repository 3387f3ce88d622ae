/*
 * Data holder for one circle topic, filled from server JSON through the Json wrapper classes, with
 * nested types for the author, comments and tags. Only the like state and the author's follow flag
 * have setters, so screens can change those locally after an action without reloading.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

import java.util.List;

/**
 * 一条圈子话题：作者、内容、点赞和评论
 */
public class CircleHomeBean {

    /**
     * The activities use this id as the paging cursor for the next page.
     */
    private int id;
    private User user;
    private String content;
    private int loveCount;
    private boolean isLove;
    private List<PostList> postList;
    private List<TagList> tagList;

    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public boolean isLove() {
        return isLove;
    }

    public void setLove(boolean love) {
        isLove = love;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    /**
     * Author of a topic; JsonRecFriends also uses it on its own for user lists.
     */
    public static class User {
        private String username;
        private String nickname;
        private boolean isFollow;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }
    }

    /**
     * 一条评论，reply为被回复的用户名
     */
    public static class PostList {
        private int id;
        private String username;
        private String nickname;
        private String content;
        private String reply;

        /**
         * nickname is filled with username too, so both getters return the same value for comments
         * built this way.
         */
        public PostList(int id, String username, String content, String reply) {
            this.id = id;
            this.username = username;
            this.nickname = username;
            this.content = content;
            this.reply = reply;
        }

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }
    }

    /**
     * A tag on a topic; TopicDetailActivity shows its name with a leading # above its intro.
     */
    public static class TagList {
        private int id;
        private String name;
        private String intro;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }
    }
}
