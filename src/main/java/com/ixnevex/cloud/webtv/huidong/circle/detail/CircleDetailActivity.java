/*
 * Shows one circle topic and its comments, identified by the topicId extra. Each user action is
 * passed to CircleDetailPresenter. The public methods here then apply the results to mBean, the
 * comment list, the toasts or the tip. Comments are paged by the id of the last loaded comment,
 * and mLoadMore tells setComment whether to append or replace. The comment box replies to
 * mCommentDst, and mDeleting remembers which comment a pending delete refers to.
 */
package com.ixnevex.cloud.webtv.huidong.circle.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.itemview.CircleItemAdapter;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情：话题、评论（点评论可回复，长按删除）、关注作者、点赞、私信检查、删除话题
 */
public class CircleDetailActivity extends AppCompatActivity {

    private CircleDetailPresenter mPresenter;
    private String mTopicId;
    /**
     * This stays null until setDetail runs, and the like button ignores taps until then.
     */
    private CircleHomeBean mBean;
    private TextView mTip;
    private TextView mLikeBtn;
    private EditText mCommentEdit;
    private CommonAdapter<CircleHomeBean.PostList> mAdapter;
    /**
     * This is the backing list of mAdapter. It is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private final List<CircleHomeBean.PostList> mComments = new ArrayList<>();
    /**
     * Set by each loadComments call and read by setComment. True means the next result is
     * appended; false means it replaces the list.
     */
    private boolean mLoadMore;
    /**
     * The user that a sent comment replies to. It is empty until a comment row is tapped and is
     * reset to empty after a successful send.
     */
    private String mCommentDst = "";
    /**
     * The comment whose delete request was sent last. deleteSuccess removes this object from the
     * list.
     */
    private CircleHomeBean.PostList mDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        mTopicId = getIntent().getStringExtra("topicId");
        mTip = findViewById(R.id.list_tip);
        mLikeBtn = findViewById(R.id.detail_like);
        mCommentEdit = findViewById(R.id.comment_edit);
        mAdapter = new CommonAdapter<CircleHomeBean.PostList>(this, R.layout.item_text, mComments) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.PostList post, int position) {
                holder.setText(R.id.item_text, CircleItemAdapter.postText(post));
                // Tapping a comment makes its author the reply target, and the hint shows who will
                // be answered.
                holder.getConvertView().setOnClickListener(v -> {
                    mCommentDst = post.getUsername();
                    mCommentEdit.setHint("回复 " + mCommentDst);
                });
                // A long press sends the delete at once and records the post so that deleteSuccess
                // knows which row to drop. Returning true consumes the press, so the click
                // listener does not also fire.
                holder.getConvertView().setOnLongClickListener(v -> {
                    mDeleting = post;
                    mPresenter.deleteComment(String.valueOf(post.getId()));
                    return true;
                });
            }
        };
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        mPresenter = new CircleDetailPresenter(this);
        findViewById(R.id.list_more).setOnClickListener(v -> loadComments(true));
        findViewById(R.id.comment_send).setOnClickListener(v ->
                mPresenter.sendMessage(mTopicId, mCommentEdit.getText().toString(), mCommentDst));
        // Whether this tap likes or unlikes is decided from the bean's current isLove, which the
        // success callbacks flip.
        mLikeBtn.setOnClickListener(v -> {
            if (mBean == null) {
                return;
            }
            if (mBean.isLove()) {
                mPresenter.undoLove(mTopicId);
            } else {
                mPresenter.doLove(mTopicId);
            }
        });
        findViewById(R.id.detail_follow).setOnClickListener(v -> mPresenter.doFollow(mBean.getUser().getUsername()));
        findViewById(R.id.detail_message).setOnClickListener(v -> mPresenter.checkShield(mBean.getUser().getUsername()));
        findViewById(R.id.detail_delete).setOnClickListener(v -> mPresenter.deleteTopic(mTopicId));
        // The detail and the first comment page are requested together, and neither waits for the
        // other.
        mPresenter.getDetail(mTopicId);
        loadComments(false);
    }

    private void loadComments(boolean more) {
        // Loading more with an empty list falls back to a first-page load. For example, with
        // comment ids 10, 8 and 5 loaded, a "more" request sends "5"; with none loaded, it sends
        // "0" and replaces the list.
        mLoadMore = more && !mComments.isEmpty();
        mPresenter.getComment(mTopicId, mLoadMore ? String.valueOf(mComments.get(mComments.size() - 1).getId()) : "0");
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showTip(String msg) {
        mTip.setText(msg);
        mTip.setVisibility(View.VISIBLE);
    }

    public void setDetail(CircleHomeBean bean) {
        mBean = bean;
        ((TextView) findViewById(R.id.detail_author)).setText(bean.getUser().getNickname());
        ((TextView) findViewById(R.id.detail_content)).setText(bean.getContent());
        CircleItemAdapter.showLove(mLikeBtn, bean);
        // The owner sees only the delete button, and other users see only the follow button.
        // Ownership is decided by comparing the author's username with MyConfig.userName.
        boolean mine = bean.getUser().getUsername().equals(MyConfig.userName);
        findViewById(R.id.detail_delete).setVisibility(mine ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_follow).setVisibility(mine ? View.GONE : View.VISIBLE);
    }

    public void setComment(List<CircleHomeBean.PostList> beanList) {
        // A first-page result always replaces the list, even when it is empty. An empty result on
        // "more" only shows a toast.
        if (!mLoadMore) {
            mComments.clear();
        } else if (beanList.isEmpty()) {
            showMessage("没有更多了！");
        }
        mComments.addAll(beanList);
        mAdapter.notifyDataSetChanged();
    }

    public void setNetError(String msg) {
        showTip(msg);
    }

    public void setError(String msg) {
        showTip(msg);
    }

    public void setCommentError(String msg) {
        showMessage(msg);
    }

    public void followSuccess(String msg) {
        showMessage(msg);
    }

    public void followError(String msg) {
        showMessage(msg);
    }

    /**
     * The like is applied locally instead of refetching. For example, a count of 4 with isLove
     * false becomes 5 with isLove true, and the button is redrawn.
     */
    public void doLoveSuccess() {
        mBean.setLove(true);
        mBean.setLoveCount(mBean.getLoveCount() + 1);
        CircleItemAdapter.showLove(mLikeBtn, mBean);
    }

    public void doLoveError(String msg) {
        showMessage(msg);
    }

    public void undoLoveSuccess() {
        mBean.setLove(false);
        mBean.setLoveCount(mBean.getLoveCount() - 1);
        CircleItemAdapter.showLove(mLikeBtn, mBean);
    }

    public void undoLoveError(String msg) {
        showMessage(msg);
    }

    /**
     * Clears the box and the reply target, then reloads from the first page so the new comment
     * appears.
     */
    public void commentSuccess(String msg, int isFollowAdd) {
        mCommentEdit.setText("");
        mCommentDst = "";
        mCommentEdit.setHint("说点什么");
        showMessage(msg);
        loadComments(false);
    }

    public void commentError(String msg) {
        showMessage(msg);
    }

    public void deleteSuccess() {
        // List.remove uses equals, so if mDeleting is no longer in the list nothing is removed,
        // but the toast still shows.
        mComments.remove(mDeleting);
        mAdapter.notifyDataSetChanged();
        showMessage("删除成功！");
    }

    public void deleteError(String msg) {
        showMessage(msg);
    }

    public void deleteTopicSuccess() {
        showMessage("删除成功！");
        // The topic is gone, so the screen closes after the toast.
        finish();
    }

    public void deleteTopicError(String msg) {
        showMessage(msg);
    }

    public void checkPass() {
        showMessage("可以给对方发私信！");
    }

    public void checkUnPass(String msg) {
        showMessage(msg);
    }
}
