/*
 * Screen for one topic tag. On creation it asks TopicDetailPresenter for the tag header and the
 * first page of topics, and the answers arrive through the public setters. Topics collect in
 * mList, which CircleItemAdapter shows, and the more button pages by the id of the last topic
 * held. A row's comment action stores the topic and reply target, and the send button then posts
 * the typed text for them.
 */
package com.ixnevex.cloud.webtv.huidong.circle.topicdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.itemview.CircleItemAdapter;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页：标签信息和带该标签的话题
 */
public class TopicDetailActivity extends AppCompatActivity implements CircleItemAdapter.CommentListener {

    private TopicDetailPresenter mPresenter;
    private String mTagId;
    private TextView mHeader;
    private TextView mTip;
    private EditText mCommentEdit;
    private CircleItemAdapter mAdapter;
    /**
     * Shared with mAdapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private final List<CircleHomeBean> mList = new ArrayList<>();
    /**
     * Topic and reply target chosen by the last onComment. Both stay set after a send, so the next
     * send goes to the same place.
     */
    private CircleHomeBean mCommentBean;
    private String mCommentDst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        mTagId = getIntent().getStringExtra("tagId");
        mHeader = findViewById(R.id.topic_header);
        mTip = findViewById(R.id.list_tip);
        mCommentEdit = findViewById(R.id.comment_edit);
        mAdapter = new CircleItemAdapter(this, mList, this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        // Ids [9, 7, 4] give the cursor "4"; an empty list asks from "0", the same as the first
        // load.
        findViewById(R.id.list_more).setOnClickListener(v ->
                mPresenter.getDatas(mTagId, mList.isEmpty() ? "0" : String.valueOf(mList.get(mList.size() - 1).getId())));
        findViewById(R.id.comment_send).setOnClickListener(v -> {
            // Nothing is sent until a row's comment action has chosen a topic.
            if (mCommentBean != null) {
                mPresenter.sendComment(String.valueOf(mCommentBean.getId()), mCommentEdit.getText().toString(), mCommentDst);
            }
        });
        mPresenter = new TopicDetailPresenter(this);
        mPresenter.getBaseInfo(mTagId);
        mPresenter.getDatas(mTagId, "0");
    }

    @Override
    public void onComment(CircleHomeBean bean, String dstUsername) {
        mCommentBean = bean;
        mCommentDst = dstUsername;
        // An empty dstUsername means a comment on the topic itself; the name must not be null,
        // because isEmpty is called on it.
        mCommentEdit.setHint(dstUsername.isEmpty() ? "评论" : "回复 " + dstUsername);
        mCommentEdit.requestFocus();
    }

    /**
     * isMore false replaces the list and true appends. A null list either clears it or leaves it
     * unchanged, and the tip is hidden in both cases.
     */
    public void setDatas(List<CircleHomeBean> beanList, boolean isMore) {
        if (!isMore) {
            mList.clear();
        }
        if (beanList != null) {
            mList.addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
        mTip.setVisibility(View.GONE);
    }

    public void setBase(CircleHomeBean.TagList bean) {
        mHeader.setText("#" + bean.getName() + "\n" + bean.getIntro());
    }

    public void setBaseError(String message) {
        mHeader.setText(message);
    }

    private void showTip(String msg) {
        mTip.setText(msg);
        mTip.setVisibility(View.VISIBLE);
    }

    public void setNetError(String message) {
        showTip(message);
    }

    public void setEmpty(String message) {
        showTip(message);
    }

    public void setError(String message) {
        showTip(message);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message goes only to the log; the user always sees the fixed no-more text.
     */
    public void setLog(String message) {
        Log.i("TopicDetail", message);
        showMessage("没有更多了！");
    }

    public void commentSuccess(int commentId, String message, int isReply) {
        // The edit text is read before it is cleared on the next line. isReply 1 keeps the reply
        // target, and any other value adds a plain comment.
        mAdapter.addComment(mCommentBean, commentId, mCommentEdit.getText().toString(), isReply == 1 ? mCommentDst : "");
        mCommentEdit.setText("");
        showMessage(message);
    }

    public void commentError(String message) {
        showMessage(message);
    }
}
