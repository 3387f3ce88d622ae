/*
 * Adapter for circle topic rows. Each row shows the author, content, first tag, like count and a
 * nested list of comments. Taps open the detail, user or tag screens. Likes and comment deletes go
 * through an ItemViewPresenter, and its results come back to the ItemView methods here, which
 * update the bean and redraw the tapped button. The optional CommentListener receives comment and
 * reply taps, and addComment appends a sent comment to a topic's post list.
 */
package com.ixnevex.cloud.webtv.huidong.circle.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.huidong.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.huidong.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 圈子话题列表的一行：作者、内容、标签、点赞、评论列表（长按删除评论）
 */
public class CircleItemAdapter extends CommonAdapter<CircleHomeBean> implements ItemViewContract.ItemView {

    //点评论或评论中的用户时通知宿主弹出输入框，dstUsername为空表示直接评论话题
    public interface CommentListener {
        void onComment(CircleHomeBean bean, String dstUsername);
    }

    /**
     * One presenter per adapter handles the like and delete requests of every row.
     */
    private final ItemViewPresenter mPresenter = new ItemViewPresenter(this);
    /**
     * May be null, in which case the comment button is hidden and comment rows ignore taps.
     */
    private final CommentListener mListener;

    public CircleItemAdapter(Context context, List<CircleHomeBean> datas, CommentListener listener) {
        super(context, R.layout.item_circle, datas);
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final CircleHomeBean bean, int position) {
        final String topicId = String.valueOf(bean.getId());
        holder.setText(R.id.item_author, bean.getUser().getNickname());
        holder.setText(R.id.item_content, bean.getContent());
        // Tapping anywhere on the row opens the topic detail with its id as the topicId extra.
        holder.getConvertView().setOnClickListener(v -> open(CircleDetailActivity.class, "topicId", topicId));
        holder.getView(R.id.item_author).setOnClickListener(v -> open(CircleUserActivity.class, "dstUserName", bean.getUser().getUsername()));

        TextView tag = holder.getView(R.id.item_tag);
        // Recycled rows may still carry the previous topic's tag, so the text and listener are
        // cleared when there is no tag.
        if (bean.getTagList() == null || bean.getTagList().isEmpty()) {
            tag.setText("");
            tag.setOnClickListener(null);
        } else {
            // Only the first tag is shown. For example, tags [Food, Travel] display "#Food" and
            // link to Food's id.
            final CircleHomeBean.TagList tagBean = bean.getTagList().get(0);
            tag.setText("#" + tagBean.getName());
            tag.setOnClickListener(v -> open(TopicDetailActivity.class, "tagId", String.valueOf(tagBean.getId())));
        }

        final TextView likeBtn = holder.getView(R.id.item_like);
        showLove(likeBtn, bean);
        // Like or unlike is chosen from the bean at tap time, and the button and bean go to the
        // presenter so the success callback can update them.
        likeBtn.setOnClickListener(v -> {
            if (bean.isLove()) {
                mPresenter.undoLove(topicId, likeBtn, bean);
            } else {
                mPresenter.doLove(topicId, likeBtn, bean);
            }
        });

        View commentBtn = holder.getView(R.id.item_comment);
        commentBtn.setVisibility(mListener == null ? View.GONE : View.VISIBLE);
        commentBtn.setOnClickListener(v -> mListener.onComment(bean, ""));

        ListView comments = holder.getView(R.id.item_comments);
        // The nested adapter wraps the topic's own post list, the same list that addComment
        // appends to.
        comments.setAdapter(new CommonAdapter<CircleHomeBean.PostList>(mContext, R.layout.item_text, bean.getPostList()) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.PostList post, int position) {
                // Keeps a reference to this nested adapter so that a delete result can refresh
                // just this topic's comments.
                final CommonAdapter adapter = this;
                holder.setText(R.id.item_text, postText(post));
                holder.getConvertView().setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onComment(bean, post.getUsername());
                    }
                });
                holder.getConvertView().setOnLongClickListener(v -> {
                    // A long press sends the delete with this topic's post list and its adapter.
                    // Returning true stops the click listener from also firing.
                    mPresenter.deleteComment(String.valueOf(post.getId()), bean.getPostList(), adapter);
                    return true;
                });
            }
        });
    }

    /**
     * Opens the target screen with a single string extra, such as topicId, dstUserName or tagId.
     */
    private void open(Class<?> activity, String key, String value) {
        mContext.startActivity(new Intent(mContext, activity).putExtra(key, value));
    }

    //评论发送成功后加到该话题的评论列表
    public void addComment(CircleHomeBean bean, int postId, String content, String dstUsername) {
        // The post is added locally with MyConfig.userName as author, and notifyDataSetChanged
        // rebinds the row, which builds a new nested adapter over the longer list.
        bean.getPostList().add(new CircleHomeBean.PostList(postId, MyConfig.userName, content, dstUsername));
        notifyDataSetChanged();
    }

    /**
     * For example, nickname "A", content "hi" and no reply give "A：hi"; with reply "B" the result
     * is "A 回复 B：hi". A null and an empty reply are treated alike.
     */
    public static String postText(CircleHomeBean.PostList post) {
        if (post.getReply() == null || post.getReply().isEmpty()) {
            return post.getNickname() + "：" + post.getContent();
        }
        return post.getNickname() + " 回复 " + post.getReply() + "：" + post.getContent();
    }

    /**
     * The selected state follows isLove, so the button's look tracks the bean.
     */
    public static void showLove(TextView likeBtn, CircleHomeBean bean) {
        likeBtn.setText("赞 " + bean.getLoveCount());
        likeBtn.setSelected(bean.isLove());
    }

    /**
     * The count is changed locally by one instead of refetched. For example, 7 becomes 8 here, and
     * undoLoveSuccess turns 8 back into 7.
     */
    @Override
    public void doLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        bean.setLove(true);
        bean.setLoveCount(bean.getLoveCount() + 1);
        showLove(likeBtn, bean);
    }

    @Override
    public void doLoveError(String error, TextView likeBtn) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void undoLoveSuccess(TextView likeBtn, CircleHomeBean bean) {
        bean.setLove(false);
        bean.setLoveCount(bean.getLoveCount() - 1);
        showLove(likeBtn, bean);
    }

    @Override
    public void undoLoveError(String error, TextView likeBtn) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSuccess(List<CircleHomeBean.PostList> beanList, CommonAdapter commonAdapter) {
        commonAdapter.notifyDataSetChanged();
        Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
}
