/*
 * Checks the vote campaign screen against the StubServer's GET vote API. The first test loads
 * details, catalog and players for campaign 7 and casts a vote the server counts. The second
 * covers an unknown campaign, a vote while signed out, and a null vote reply. Requests are matched
 * by the ActivityID and method query parameters, case-insensitively.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VoteCampaignTest extends ServerTest {

    private VoteCampaignActivity openCampaign(String id) throws Exception {
        return open(VoteCampaignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoteCampaignActivity.class).putExtra("activityId", id));
    }

    private static String player(VoteCampaignActivity vote, int position) {
        ListView players = vote.findViewById(R.id.vote_players);
        return ((TextView) row(players, position).findViewById(R.id.player_name)).getText().toString();
    }

    @Test
    public void showsTheCampaignAndCountsAVote() throws Exception {
        VoteCampaignActivity vote = openCampaign("7");
        assertEquals("惠东最美笑脸", text(vote, R.id.vote_title));
        assertEquals("活动介绍  参赛选手  投票规则", text(vote, R.id.vote_catalog));
        // Players come back in the state's list order; row 1 is 小明, starting at 5 votes.
        assertEquals("小明  5票", player(vote, 1));

        click(row(vote.findViewById(R.id.vote_players), 1).findViewById(R.id.player_vote));
        assertEquals("投票成功！小明现有6票", toast());
        assertEquals("小明  6票", player(vote, 1));
        // voteActivityPlayer increments the player in place, and its message carries the new total
        // shown in the toast.
        assertEquals(6, server.state.campaigns.get(0).players.get(1).votes);
    }

    @Test
    public void unknownCampaignSignedOutVoteAndNullReply() throws Exception {
        // For an unknown id, getActivityDetails returns null, sent as an empty body, while the
        // catalog and player calls return empty lists.
        VoteCampaignActivity vote = openCampaign("99");
        assertEquals("该活动不存在或已结束！", text(vote, R.id.vote_intro));
        assertEquals("暂无栏目", text(vote, R.id.vote_catalog));
        assertEquals(0, ((ListView) vote.findViewById(R.id.vote_players)).getCount());

        // A null name matches no user, so the server answers code 101 with this exact message and
        // leaves the first player at 3 votes.
        MyConfig.userName = null;
        vote = openCampaign("7");
        click(row(vote.findViewById(R.id.vote_players), 0).findViewById(R.id.player_vote));
        assertEquals("请先登录后再投票！", toast());
        assertEquals(3, server.state.campaigns.get(0).players.get(0).votes);

        // Called directly, with no request, to drive the screen's path for a missing reply.
        vote.showVoteInfo(null);
        assertEquals("投票失败，请稍后再试！", toast());
    }
}
