/*
 * User page. It loads the viewed user's profile and first topics through CircleUserPresenter, then
 * handles follow, block and message-check buttons whose results come back through the public
 * callbacks. Follow and block results change the held CircleUCenterBean in place and redraw the
 * header instead of reloading. Topics sit in mList, shown by CircleItemAdapter, and the more
 * button pages by the last topic's id.
 */
package com.ixnevex.cloud.webtv.huidong.circle.usercenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.itemview.CircleItemAdapter;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.entity.CircleUCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：资料、关注/取关、屏蔽/解除屏蔽、私信检查和TA的话题
 */
public class CircleUserActivity extends AppCompatActivity {

    private CircleUserPresenter mPresenter;
    private String mDstUserName;
    /**
     * Set only by getSuccess. The follow and block buttons read it to choose between the do and
     * undo calls, so they rely on the first load having arrived.
     */
    private CircleUCenterBean mBean;
    private TextView mTip;
    private CircleItemAdapter mAdapter;
    private final List<CircleHomeBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_user);
        mDstUserName = getIntent().getStringExtra("dstUserName");
        mTip = findViewById(R.id.list_tip);
        // No comment listener is passed on this page.
        mAdapter = new CircleItemAdapter(this, mList, null);
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        mPresenter = new CircleUserPresenter(this);
        // The cursor is the last held topic's id, or "0" when the list is empty.
        findViewById(R.id.list_more).setOnClickListener(v -> mPresenter.getMoreInfo(MyConfig.userName, mDstUserName,
                mList.isEmpty() ? "0" : String.valueOf(mList.get(mList.size() - 1).getId())));
        findViewById(R.id.user_follow).setOnClickListener(v -> {
            if (mBean.isFollow()) {
                mPresenter.undoFollow(mDstUserName);
            } else {
                mPresenter.doFollow(mDstUserName);
            }
        });
        findViewById(R.id.user_block).setOnClickListener(v -> {
            if (mBean.isBlock()) {
                mPresenter.undoBlock(mDstUserName);
            } else {
                mPresenter.doBlock(mDstUserName);
            }
        });
        findViewById(R.id.user_message).setOnClickListener(v -> mPresenter.checkShield(mDstUserName));
        // The first page uses cursor "0", and the same response also fills the header.
        mPresenter.getCenterInfo(MyConfig.userName, mDstUserName, "0");
    }

    /**
     * Redraws every header field from mBean, so each state change updates the bean first and then
     * calls this.
     */
    private void showHeader() {
        ((TextView) findViewById(R.id.user_name)).setText(mBean.getUser().getNickname());
        ((TextView) findViewById(R.id.user_count)).setText("关注 " + mBean.getFollowCount() + "  粉丝 " + mBean.getFansCount());
        ((Button) findViewById(R.id.user_follow)).setText(mBean.isFollow() ? "取消关注" : "关注");
        ((Button) findViewById(R.id.user_block)).setText(mBean.isBlock() ? "解除屏蔽" : "屏蔽");
    }

    /**
     * A fresh load replaces the whole of mList with the bean's first page; setMoreInfo only
     * appends.
     */
    public void getSuccess(CircleUCenterBean bean) {
        mBean = bean;
        showHeader();
        mList.clear();
        mList.addAll(bean.getTopicList());
        mAdapter.notifyDataSetChanged();
    }

    public void setMoreInfo(List<CircleHomeBean> beanList) {
        mList.addAll(beanList);
        mAdapter.notifyDataSetChanged();
    }

    private void showTip(String msg) {
        mTip.setText(msg);
        mTip.setVisibility(View.VISIBLE);
    }

    public void getNetError(String msg) {
        showTip(msg);
    }

    public void getError(String msg) {
        showTip(msg);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msg is not shown; the toast always uses the fixed no-more text.
     */
    public void showLog(String msg) {
        showMessage("没有更多了！");
    }

    /**
     * Only the fans count moves, by one: 10 fans become 11 on follow and 9 on unfollow. The follow
     * count is left alone.
     */
    private void changeFollow(boolean isFollow, String msg) {
        mBean.setFollow(isFollow);
        mBean.setFansCount(mBean.getFansCount() + (isFollow ? 1 : -1));
        showHeader();
        showMessage(msg);
    }

    public void followSuccess(String msg) {
        changeFollow(true, msg);
    }

    public void followError(String msg) {
        showMessage(msg);
    }

    public void unFollowSuccess(String msg) {
        changeFollow(false, msg);
    }

    public void unFollowError(String msg) {
        showMessage(msg);
    }

    public void blockSuccess(String msg) {
        // Blocking changes no counts, only the flag and the button text.
        mBean.setBlock(true);
        showHeader();
        showMessage(msg);
    }

    public void blockError(String msg) {
        showMessage(msg);
    }

    public void unBlockSuceess(String msg) {
        mBean.setBlock(false);
        showHeader();
        showMessage(msg);
    }

    public void unBlockError(String msg) {
        showMessage(msg);
    }

    /**
     * Shows fixed text, while checkUnPass shows whatever text it is given.
     */
    public void checkPass() {
        showMessage("可以给对方发私信！");
    }

    public void checkUnPass(String msg) {
        showMessage(msg);
    }
}
