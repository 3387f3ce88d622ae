/*
 * Exercises the friend feed that MainActivity shows first, against the StubServer as alice. It
 * covers recommended users with a follow toggle, followed users' topics with paging, comments and
 * replies, loves, and deleting comments. The feed comes from friendTends, which pages the topics
 * of users alice follows, newest id first, three at a time. The recommendation strip comes from
 * newFriends: every other user alice neither follows nor blocks, in the state's list order. Each
 * action is checked both on screen and in the server's state.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.utils.LoginUtils;

import org.junit.Test;

public class FriendFeedTest extends ServerTest {

    private MainActivity start() throws Exception {
        return open(MainActivity.class, new Intent());
    }

    /**
     * Casts adapter items to CircleHomeBean, so the feed adapter must hold those beans in display
     * order.
     */
    private static int topicId(ListView list, int position) {
        return ((CircleHomeBean) list.getAdapter().getItem(position)).getId();
    }

    @Test
    public void startsWithFriendsAndTheirTopicsThenFollowsAndComments() throws Exception {
        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FriendMomentFragment);

        LinearLayout rec = main.findViewById(R.id.friend_rec_layout);
        // newFriends keeps the users list order, and the follow key checked below shows carol
        // comes first.
        assertEquals(3, rec.getChildCount());
        ImageView follow = rec.getChildAt(0).findViewById(R.id.rec_follow);
        click(follow);
        // getCreatedFromResId gives the drawable resource the image was loaded from, so the toggle
        // is checked by resource id rather than by pixels.
        assertEquals(R.drawable.circle_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertTrue(server.state.follows.contains("alice>carol"));
        click(follow);
        assertEquals(R.drawable.circle_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertFalse(server.state.follows.contains("alice>carol"));

        ListView list = main.findViewById(R.id.list_view);
        assertEquals(3, list.getCount());
        // friendTends sorts ids descending, so 5 is the newest topic by a followed user.
        assertEquals(5, topicId(list, 0));
        View row = row(list, 0);
        // The comment input lives on MainActivity itself, which is why the edit text and send
        // button are looked up on the activity, not the row.
        row.findViewById(R.id.item_comment).performClick();
        ((EditText) main.findViewById(R.id.comment_edit)).setText("算我一个");
        click(main.findViewById(R.id.comment_send));
        assertEquals("评论成功！", toast());
        // Rebuilds the row to read the new data. topicMap lists posts in state order, so the
        // comment just added comes last: four earlier comments plus this one make 5.
        ListView comments = row(list, 0).findViewById(R.id.item_comments);
        assertEquals(5, comments.getCount());
        assertEquals("alice：算我一个", ((TextView) row(comments, 4)).getText().toString());
        // No reply name is involved here; createPost stores a missing reply as an empty string.
        assertTrue(server.state.posts.stream().anyMatch(p -> p.topicId == 5 && p.content.equals("算我一个")));
    }

    @Test
    public void moreAppendsOlderTopicsUntilNoMore() throws Exception {
        MainActivity main = start();
        ListView list = main.findViewById(R.id.list_view);
        // Each click asks friendTends for topics below the last shown id. One older followed
        // topic, id 1, remains, and the next request returns an empty list, which shows as a
        // toast.
        click(main.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        assertEquals(1, topicId(list, 3));
        click(main.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        assertEquals("没有更多了！", toast());
    }

    @Test
    public void emptyFeedAndSignedOutShowTheirText() throws Exception {
        // dave is expected to follow nobody, so friendTends returns an empty list and the feed
        // shows its no-updates tip.
        MyConfig.userName = "dave";
        MainActivity main = start();
        assertEquals("暂无好友动态！", ((TextView) main.findViewById(R.id.list_tip)).getText().toString());

        // With an empty name every circle call answers code 101. The tip shows LoginUtils' text
        // for that code, the strip hides, and the list stays empty.
        MyConfig.userName = "";
        main = start();
        assertEquals(LoginUtils.getCircleMessage(101), ((TextView) main.findViewById(R.id.list_tip)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.friend_rec_layout).getVisibility());
        assertEquals(0, ((ListView) main.findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void failedFollowLeavesTheImage() throws Exception {
        MainActivity main = start();
        ImageView follow = ((LinearLayout) main.findViewById(R.id.friend_rec_layout)).getChildAt(0).findViewById(R.id.rec_follow);
        // Removing carol after the strip is built makes dst fail the follow call with code 103.
        // The image must stay circle_follow, so the screen changes it only on success.
        server.state.users.removeIf(u -> u.username.equals("carol"));
        click(follow);
        assertEquals(LoginUtils.getCircleMessage(103), toast());
        assertEquals(R.drawable.circle_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void replyToACommenterPassesTheirName() throws Exception {
        MainActivity main = start();
        ListView list = main.findViewById(R.id.list_view);
        ListView comments = row(list, 0).findViewById(R.id.item_comments);
        // Clicking comment 2 makes the next send carry reply=bob. createPost stores bob as the
        // post's reply and also sends bob a 回复 message unless bob owns the topic.
        row(comments, 2).performClick();
        ((EditText) main.findViewById(R.id.comment_edit)).setText("好的");
        click(main.findViewById(R.id.comment_send));
        comments = row(list, 0).findViewById(R.id.item_comments);
        assertEquals("alice 回复 bob：好的", ((TextView) row(comments, 4)).getText().toString());
        assertTrue(server.state.posts.stream().anyMatch(p -> p.content.equals("好的") && p.reply.equals("bob")));
    }

    @Test
    public void rowLovesAndDeletesOnlyOwnComments() throws Exception {
        MainActivity main = start();
        ListView list = main.findViewById(R.id.list_view);
        // state.topics.get(4) is read as the first row's topic, so topic 5 must be fifth in the
        // state's list.
        TextView like = row(list, 0).findViewById(R.id.item_like);
        assertEquals("赞 1", like.getText().toString());
        click(like);
        assertEquals("赞 2", like.getText().toString());
        assertTrue(like.isSelected());
        assertTrue(server.state.topics.get(4).loves.contains("alice"));
        click(like);
        assertEquals("赞 1", like.getText().toString());
        assertFalse(like.isSelected());
        assertFalse(server.state.topics.get(4).loves.contains("alice"));

        ListView comments = row(list, 0).findViewById(R.id.item_comments);
        // Comment 2 is bob's. deletePost answers 104 for someone else's post, so the list keeps 4
        // rows. performLongClick bypasses click, so settle is called by hand.
        row(comments, 2).performLongClick();
        settle();
        assertEquals("评论或已删除，请刷新后重试！", toast());
        assertEquals(4, comments.getCount());
        // Comment 1 is alice's own, id 12, so deletePost removes it from the state.
        row(comments, 1).performLongClick();
        settle();
        assertEquals(3, comments.getCount());
        assertFalse(server.state.posts.stream().anyMatch(p -> p.id == 12));
    }
}
