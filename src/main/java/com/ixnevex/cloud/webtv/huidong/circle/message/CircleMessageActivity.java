/*
 * Circle message screen: a tab strip over a pager with one InteractionFragment per message type.
 * TYPES gives each page's type and TITLES its tab label, matched by position. A
 * CircleMessagePresenter is created after the pager is set up and asked for the system message
 * flag.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.message.action.InteractionFragment;

import butterknife.ButterKnife;

/**
 * 圈子消息：每种互动消息一页
 */
public class CircleMessageActivity extends AppCompatActivity implements CircleMessageContract.CirclMessageView {

    //消息类型：1 评论和回复，2 点赞
    private static final int[] TYPES = {1, 2};
    /**
     * TITLES must stay the same length and order as TYPES, because getPageTitle indexes it by the
     * same position that getItem uses for TYPES.
     */
    private static final String[] TITLES = {"评论", "点赞"};

    TabLayout mCircleMessageTab;
    ViewPager mCircleMessageViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        ButterKnife.bind(this);
        mCircleMessageViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its type through fragment arguments, so the type survives the
                // fragment being recreated.
                return InteractionFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Links the tabs to the pager, and the tab labels come from getPageTitle.
        mCircleMessageTab.setupWithViewPager(mCircleMessageViewPage);
        new CircleMessagePresenter(this).systemMsgFlag();
    }
}
