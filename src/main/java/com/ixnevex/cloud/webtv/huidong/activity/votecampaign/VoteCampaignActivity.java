/*
 * Screen for one vote campaign, identified by the activityId extra. The presenter requests the
 * detail, the catalog, the player list and a scan for that id. Each result arrives through a
 * success, error or empty view method, which fills the title, intro, catalog line or player list.
 * Tapping a player's vote button sends a vote, and a vote reply with code 200 reloads the player
 * list so the counts refresh.
 */
package com.ixnevex.cloud.webtv.huidong.activity.votecampaign;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.huidong.entity.VotePlayerBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 投票活动：详情、栏目、选手和投票
 */
public class VoteCampaignActivity extends AppCompatActivity implements VoteCampaignContract.VoteCampaignView {

    private VoteCampaignContract.VoteCampaignPresenter mPresenter;
    /**
     * This is read from the intent before the presenter starts and is passed to every request. It
     * is null when the extra is absent.
     */
    private String mActivityId;
    private TextView mTitle;
    private TextView mIntro;
    private TextView mCatalog;
    private ListView mPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_campaign);
        mActivityId = getIntent().getStringExtra("activityId");
        // The presenter is created and started only after mActivityId is set, so the id is already
        // in place whenever init later runs.
        mPresenter = new VoteCamPaignPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        mTitle = findViewById(R.id.vote_title);
        mIntro = findViewById(R.id.vote_intro);
        mCatalog = findViewById(R.id.vote_catalog);
        mPlayers = findViewById(R.id.vote_players);
        mPresenter.getDetailHttpInvoke(mActivityId);
        mPresenter.getCatalogHttpInvoke(mActivityId);
        mPresenter.getPlayerListHttpInvoke(mActivityId);
        mPresenter.scanActivity(mActivityId);
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void detailSuccess(OffLineCampaignDetailBean bean) {
        mTitle.setText(bean.getTitle());
        mIntro.setText(bean.getIntro());
    }

    @Override
    public void detailError() {
        mIntro.setText("网络异常，活动信息获取失败！");
    }

    @Override
    public void showEmpty() {
        mIntro.setText("该活动不存在或已结束！");
    }

    @Override
    public void showCatalog(List<VoteCampaignCatalogBean> beanList) {
        // The catalog names are joined with two spaces, and no separator goes before the first
        // name. For example, ["News", "Sports"] becomes "News  Sports", and an empty list leaves
        // the text empty.
        StringBuilder sb = new StringBuilder();
        for (VoteCampaignCatalogBean bean : beanList) {
            sb.append(sb.length() == 0 ? "" : "  ").append(bean.getName());
        }
        mCatalog.setText(sb);
    }

    @Override
    public void catalogError() {
        mCatalog.setText("暂无栏目");
    }

    @Override
    public void showPlayerList(List<VotePlayerBean> beanList) {
        // A new adapter is built on every refresh, so a list reloaded after a vote replaces the
        // old rows instead of adding to them.
        mPlayers.setAdapter(new CommonAdapter<VotePlayerBean>(this, R.layout.item_vote_player, beanList) {
            @Override
            protected void convert(ViewHolder holder, final VotePlayerBean item, int position) {
                // The row text reads "name  votes票". For example, a player "Li" with 12 votes
                // shows "Li  12票".
                holder.setText(R.id.player_name, item.getName() + "  " + item.getVotes() + "票");
                // The vote request carries the activity id together with the player's name and id,
                // as captured for this row.
                holder.getView(R.id.player_vote).setOnClickListener(v ->
                        mPresenter.voteForPlayer(mActivityId, item.getName(), item.getId()));
            }
        });
    }

    @Override
    public void playerListError() {
        showMessage("选手信息获取失败！");
    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        // A null bean is treated as a failed vote, and a generic toast is shown instead of the
        // server message.
        if (bean == null) {
            showMessage("投票失败，请稍后再试！");
            return;
        }
        // The server message is shown for every reply, but the list is refetched only when the
        // code is 200.
        showMessage(bean.getMessage());
        if (bean.getCode() == 200) {
            mPresenter.getPlayerListHttpInvoke(mActivityId);
        }
    }
}
