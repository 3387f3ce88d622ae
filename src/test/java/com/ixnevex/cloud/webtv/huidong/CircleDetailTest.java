/*
 * Robolectric tests that drive CircleDetailActivity against a test server, using helpers from
 * ServerTest; the tests read and change the server's state directly. They cover loading and paging
 * comments, likes, follows, commenting and replying, deleting, the messaging check and the
 * server's error texts. Expected texts for error codes come from LoginUtils, so the tests follow
 * its mapping.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.utils.LoginUtils;

import org.junit.Test;

public class CircleDetailTest extends ServerTest {

    /**
     * Opens the detail screen the way a row would, with the topic id in the topicId extra.
     */
    private CircleDetailActivity openTopic(String topicId) throws Exception {
        return open(CircleDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("topicId", topicId));
    }

    /**
     * Types the text and taps send, the same path a user takes.
     */
    private static void send(CircleDetailActivity detail, String content) throws Exception {
        ((EditText) detail.findViewById(R.id.comment_edit)).setText(content);
        click(detail.findViewById(R.id.comment_send));
    }

    @Test
    public void openedFromARowShowsTopicCommentsAndTakesLoveFollowAndComments() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        ListView feed = main.findViewById(R.id.list_view);
        row(feed, 0).performClick();
        CircleDetailActivity detail = open(CircleDetailActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals("阿博", text(detail, R.id.detail_author));
        assertEquals("海边烧烤，走起", text(detail, R.id.detail_content));
        ListView comments = detail.findViewById(R.id.list_view);
        // Three comments on the first page; the more button adds the fourth.
        assertEquals(3, comments.getCount());
        assertEquals("大卫：我带炭", ((TextView) row(comments, 0)).getText().toString());
        click(detail.findViewById(R.id.list_more));
        assertEquals(4, comments.getCount());

        click(detail.findViewById(R.id.detail_like));
        assertEquals("赞 2", text(detail, R.id.detail_like));
        // The like is checked on the server's topic at index 4 as well as on screen, and a second
        // tap takes it back.
        assertTrue(server.state.topics.get(4).loves.contains("alice"));
        click(detail.findViewById(R.id.detail_like));
        assertEquals("赞 1", text(detail, R.id.detail_like));

        // The follow entry is removed first, so the tap starts from the not-followed state.
        server.state.follows.remove("alice>bob");
        click(detail.findViewById(R.id.detail_follow));
        assertEquals("关注成功！", toast());
        assertTrue(server.state.follows.contains("alice>bob"));

        send(detail, "我带饮料");
        assertEquals("评论成功！", toast());
        // A new comment appears at row 0; tapping row 1 then picks that row's author as the reply
        // target.
        assertEquals("小爱：我带饮料", ((TextView) row(comments, 0)).getText().toString());
        row(comments, 1).performClick();
        send(detail, "收到");
        assertEquals("小爱 回复 dave：收到", ((TextView) row(comments, 0)).getText().toString());
    }

    @Test
    public void deletesOwnCommentAndOwnTopicOnly() throws Exception {
        CircleDetailActivity detail = openTopic("6");
        ListView comments = detail.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_delete).getVisibility());
        row(comments, 0).performLongClick();
        // settle() runs after each long press, before the toast is read.
        settle();
        assertEquals("评论或已删除，请刷新后重试！", toast());
        send(detail, "谢谢");
        // The sent comment raises the count from 1 to 2, and deleting it brings the count back to
        // 1.
        assertEquals(2, comments.getCount());
        row(comments, 0).performLongClick();
        settle();
        assertEquals(1, comments.getCount());
        assertEquals("删除成功！", toast());

        click(detail.findViewById(R.id.detail_delete));
        // Deleting the topic closes the screen and removes id 6 from the server state.
        assertTrue(detail.isFinishing());
        assertFalse(server.state.topics.stream().anyMatch(t -> t.id == 6));
    }

    @Test
    public void messageCheckSaysWhetherMessagingIsAllowed() throws Exception {
        CircleDetailActivity detail = openTopic("5");
        click(detail.findViewById(R.id.detail_message));
        assertEquals("可以给对方发私信！", toast());
        // Adding the block entry on the server turns the same check into a refusal.
        server.state.blocks.add("bob>alice");
        click(detail.findViewById(R.id.detail_message));
        assertEquals("对不起，对方拒绝和你聊天！", toast());

        // userName is static, so the reopened screen makes its requests as the new user.
        MyConfig.userName = "carol";
        detail = openTopic("5");
        click(detail.findViewById(R.id.detail_message));
        assertEquals("对不起，管理员禁言了你！", toast());
        send(detail, "我也要说");
        assertEquals("您已经被管理员限制言论！", toast());
    }

    @Test
    public void unknownTopicAndEmptyCommentShowTheServersText() throws Exception {
        CircleDetailActivity detail = openTopic("999");
        // An unknown id leaves code 103's text in the list tip rather than in a toast.
        assertEquals(LoginUtils.getCircleMessage(103), text(detail, R.id.list_tip));
        detail = openTopic("5");
        send(detail, "");
        assertEquals(LoginUtils.getCircleMessage(102), toast());
    }
}
