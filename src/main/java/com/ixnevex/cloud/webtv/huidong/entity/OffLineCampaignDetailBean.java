/*
 * Data holder for a campaign's title and intro.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

public class OffLineCampaignDetailBean {

    private String title;
    private String intro;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    @Override
    public String toString() {
        // A title A and an intro B print as OffLineCampaignDetailBean{title='A', intro='B'}; null
        // fields print as null.
        return "OffLineCampaignDetailBean{title='" + title + "', intro='" + intro + "'}";
    }
}
