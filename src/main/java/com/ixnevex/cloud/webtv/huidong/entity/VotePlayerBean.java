/*
 * Data holder for one vote entrant. Unlike the circle beans, its id is a String, and votes has no
 * setter.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

public class VotePlayerBean {

    private String id;
    private String name;
    private int votes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVotes() {
        return votes;
    }
}
