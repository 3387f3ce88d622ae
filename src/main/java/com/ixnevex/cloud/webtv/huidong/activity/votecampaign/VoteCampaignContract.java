/*
 * Pairs the vote campaign view callbacks with the presenter requests that drive them. The activity
 * calls the presenter methods with the campaign id, and results come back through the view
 * methods. Each fetch has a success and an error callback, and the detail fetch also has an empty
 * case. A vote result arrives as one VoteInfoBean, which the activity treats as a failure when it
 * is null.
 */
package com.ixnevex.cloud.webtv.huidong.activity.votecampaign;

import com.ixnevex.cloud.webtv.huidong.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.huidong.entity.VotePlayerBean;

import java.util.List;

public interface VoteCampaignContract {

    interface VoteCampaignView {

        void init();

        void detailSuccess(OffLineCampaignDetailBean bean);

        void detailError();

        void showEmpty();

        void showCatalog(List<VoteCampaignCatalogBean> beanList);

        void catalogError();

        void showPlayerList(List<VotePlayerBean> beanList);

        void playerListError();

        void showVoteInfo(VoteInfoBean bean);
    }

    interface VoteCampaignPresenter {

        void start();

        void getDetailHttpInvoke(String activityID);

        void getCatalogHttpInvoke(String id);

        void getPlayerListHttpInvoke(String id);

        void voteForPlayer(String activityID, String playerName, String playerId);

        void scanActivity(String activityID);
    }
}
