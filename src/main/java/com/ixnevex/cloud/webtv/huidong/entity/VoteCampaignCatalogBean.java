/*
 * Data holder with only a name, read-only after parsing.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

public class VoteCampaignCatalogBean {

    private String name;

    public String getName() {
        return name;
    }
}
