/*
 * Shows recommended users with follow toggles above a list of topics drawn by CircleItemAdapter,
 * plus a shared comment box. Requests go to FriendMomentPresenter, and its results arrive through
 * the public methods, which update mRecList, mList and the tip. Paging passes the id of the last
 * loaded topic, or "0" for the first page. The adapter calls onComment to choose the topic and
 * user the box targets, and commentSuccess then adds the sent text to that topic locally.
 */
package com.ixnevex.cloud.webtv.huidong.circle.fragment.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.itemview.CircleItemAdapter;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友动态：推荐好友（可关注）和好友的话题
 */
public class FriendMomentFragment extends Fragment implements CircleItemAdapter.CommentListener {

    private FriendMomentPresenter mPresenter;
    private LinearLayout mRecLayout;
    private TextView mTip;
    private EditText mCommentEdit;
    private CircleItemAdapter mAdapter;
    /**
     * Holds the recommended users in row order, so a position captured in setRecFriends indexes
     * straight into it in the follow callbacks.
     */
    private final List<CircleHomeBean.User> mRecList = new ArrayList<>();
    private final List<CircleHomeBean> mList = new ArrayList<>();
    /**
     * The topic the comment box currently targets, set by onComment. It stays null until a comment
     * button or comment row is tapped.
     */
    private CircleHomeBean mCommentBean;
    /**
     * The reply target from onComment. An empty value means a plain comment on the topic.
     */
    private String mCommentDst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_moment, container, false);
        mRecLayout = view.findViewById(R.id.friend_rec_layout);
        mTip = view.findViewById(R.id.list_tip);
        mCommentEdit = view.findViewById(R.id.comment_edit);
        mAdapter = new CircleItemAdapter(getActivity(), mList, this);
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(mAdapter);
        // Requests the page after the last loaded topic. For example, if the last topic has id 42
        // it sends "42", and if nothing is loaded it sends "0".
        view.findViewById(R.id.list_more).setOnClickListener(v ->
                mPresenter.getContent(mList.isEmpty() ? "0" : String.valueOf(mList.get(mList.size() - 1).getId())));
        view.findViewById(R.id.comment_send).setOnClickListener(v -> {
            // Sending is ignored until onComment has picked a topic.
            if (mCommentBean != null) {
                mPresenter.sendComment(String.valueOf(mCommentBean.getId()), mCommentEdit.getText().toString(), mCommentDst);
            }
        });
        // The presenter is assigned after the click listeners are set, which is fine because the
        // lambdas read mPresenter only when tapped. It must be set before the two initial requests
        // below.
        mPresenter = new FriendMomentPresenter(this);
        mPresenter.getRecFriends();
        mPresenter.getContent("0");
        return view;
    }

    @Override
    public void onComment(CircleHomeBean bean, String dstUsername) {
        mCommentBean = bean;
        mCommentDst = dstUsername;
        mCommentEdit.setHint(dstUsername.isEmpty() ? "评论" : "回复 " + dstUsername);
        mCommentEdit.requestFocus();
    }

    public void setRecFriends(List<CircleHomeBean.User> beanList) {
        mRecList.clear();
        mRecList.addAll(beanList);
        mRecLayout.removeAllViews();
        // The whole row strip is rebuilt, so calling this again replaces the old rows instead of
        // duplicating them.
        for (int i = 0; i < mRecList.size(); i++) {
            final CircleHomeBean.User user = mRecList.get(i);
            // The index is captured for each row so that the follow callbacks update the matching
            // entry in mRecList.
            final int position = i;
            View item = getLayoutInflater().inflate(R.layout.item_rec_friend, mRecLayout, false);
            ((TextView) item.findViewById(R.id.rec_name)).setText(user.getNickname());
            final ImageView follow = item.findViewById(R.id.rec_follow);
            showFollow(follow, user.isFollow());
            follow.setOnClickListener(v -> {
                // isFollow is read at tap time, so after a successful follow the next tap on the
                // same row unfollows.
                if (user.isFollow()) {
                    mPresenter.undoFollow(user.getUsername(), follow, position);
                } else {
                    mPresenter.doFollow(user.getUsername(), follow, position);
                }
            });
            mRecLayout.addView(item);
        }
        mRecLayout.setVisibility(View.VISIBLE);
    }

    private void showFollow(ImageView imageView, boolean isFollow) {
        imageView.setImageResource(isFollow ? R.drawable.circle_followed : R.drawable.circle_follow);
    }

    public void setRecError() {
        mRecLayout.setVisibility(View.GONE);
    }

    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        // A first-page result replaces the list, and a "more" result is appended. The tip is
        // hidden in both cases.
        if (!isMore) {
            mList.clear();
        }
        mList.addAll(beanList);
        mAdapter.notifyDataSetChanged();
        mTip.setVisibility(View.GONE);
    }

    private void showTip(String msg) {
        mTip.setText(msg);
        mTip.setVisibility(View.VISIBLE);
    }

    public void setNetError(String msg) {
        showTip(msg);
    }

    public void setEmpty(String msg) {
        showTip(msg);
    }

    public void setError(String msg) {
        showTip(msg);
    }

    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the message and tells the user there is nothing more to load.
     */
    public void setLog(String msg) {
        Log.i("FriendMoment", msg);
        showMessage("没有更多了！");
    }

    public void followSuccess(ImageView imageView, int position) {
        // Both the model entry and the icon are updated, so the row's next tap sees the new follow
        // state.
        mRecList.get(position).setFollow(true);
        showFollow(imageView, true);
        showMessage("关注成功！");
    }

    public void followError(String msg, ImageView imageView) {
        showMessage(msg);
    }

    public void unFollowSuccess(ImageView imageView, int position) {
        mRecList.get(position).setFollow(false);
        showFollow(imageView, false);
        showMessage("取关成功！");
    }

    public void unFollowError(String msg, ImageView imageView) {
        showMessage(msg);
    }

    public void commentSuccess(int id, String msg, int code) {
        // The edit text is read here before it is cleared on the next line, so that text becomes
        // the added comment. A code of 1 keeps mCommentDst as the reply target; any other code
        // records a plain comment.
        mAdapter.addComment(mCommentBean, id, mCommentEdit.getText().toString(), code == 1 ? mCommentDst : "");
        mCommentEdit.setText("");
        showMessage(msg);
    }

    public void commentError(String msg) {
        showMessage(msg);
    }
}
