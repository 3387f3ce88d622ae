/*
 * Checks the circle message screen against the in-memory StubServer. The first test has bob
 * comment on topic 7 and love it, then has alice see both messages on her comment and love tabs.
 * The second test adds love messages for alice to check paging and the signed-out error.
 * openMessages reaches the screen the way a user does: it clicks the main screen's message button
 * and builds whatever activity that click started. Every helper that opens or clicks goes through
 * ServerTest's settle, so server replies are on screen before any assertion.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.huidong.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class CircleMessageTest extends ServerTest {

    /**
     * Builds the activity from the Intent that MainActivity started, so any extras the message
     * button adds reach the screen unchanged.
     */
    private CircleMessageActivity openMessages() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_message).performClick();
        return open(CircleMessageActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Indexes the fragment manager's list, so the tests rely on the comment page being added
     * before the love page: 0 is comments, 1 is loves, the same order as the tabs checked below.
     */
    private static Fragment page(CircleMessageActivity messages, int index) {
        return messages.getSupportFragmentManager().getFragments().get(index);
    }

    /**
     * Casts the rebuilt row straight to TextView, so the message item layout's root must be the
     * text view itself.
     */
    private static String firstRow(Fragment page) {
        ListView list = page.getView().findViewById(R.id.list_view);
        return ((TextView) row(list, 0)).getText().toString();
    }

    @Test
    public void anotherUsersCommentAndLoveShowOnTheirPages() throws Exception {
        // The test acts as bob because createPost and loveTopic only message the topic's owner
        // when that owner exists and is not the actor; alice acting on her own topic would get
        // nothing.
        MyConfig.userName = "bob";
        CircleDetailActivity detail = open(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("topicId", "7"));
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("去阿婆糖水");
        // createPost queues a type 1 message reading 评论： plus the content. loveTopic queues type 2
        // with 赞了你的话题： plus the topic text, but only on a user's first love, because adding an
        // existing name to the loves set returns false.
        click(detail.findViewById(R.id.comment_send));
        click(detail.findViewById(R.id.detail_like));

        MyConfig.userName = "alice";
        CircleMessageActivity messages = openMessages();
        TabLayout tabs = messages.findViewById(R.id.circle_message_tab);
        assertEquals("评论", tabs.getTabAt(0).getText().toString());
        assertEquals("点赞", tabs.getTabAt(1).getText().toString());
        // Each row joins the sender's nickname with the stored content, so the expected strings
        // mean bob's nickname is 阿博 and topic 7 reads 求推荐一家糖水店.
        assertEquals("阿博：评论：去阿婆糖水", firstRow(page(messages, 0)));
        assertEquals("阿博：赞了你的话题：求推荐一家糖水店", firstRow(page(messages, 1)));
        // On the server, only clearMsgTip (per type) and systemMsgFlag (type 0) set read, so
        // opening the screen must clear every type alice holds messages of.
        assertTrue(server.state.messages.stream().filter(m -> m.to.equals("alice")).allMatch(m -> m.read));
    }

    @Test
    public void morePagesThenNoMoreAndSignedOutError() throws Exception {
        // Adds three type 2 messages, the kind loveTopic makes, so they land on the love tab at
        // index 1.
        for (int i = 0; i < 3; i++) {
            StubServer.Msg love = new StubServer.Msg();
            // Ids are set by hand because messages added straight to the state skip the server's
            // nextId counter. interactionMsg sorts by id, highest first, so these ids decide where
            // the rows fall among any seeded ones.
            love.id = 30 + i;
            love.type = 2;
            love.to = "alice";
            love.from = "erin";
            love.content = "赞了你的话题";
            server.state.messages.add(love);
        }
        Fragment likes = page(openMessages(), 1);
        ListView list = likes.getView().findViewById(R.id.list_view);
        // interactionMsg returns PAGE = 3 rows and skips (page - 1) * 3. Page 2 yields one more
        // row, so exactly one other type 2 message to alice exists. Page 3 is empty, which leaves
        // 4 rows and shows the no-more tip.
        assertEquals(3, list.getCount());
        click(likes.getView().findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        click(likes.getView().findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        assertEquals("没有更多了！", ((TextView) likes.getView().findViewById(R.id.list_tip)).getText().toString());

        // An empty name matches no user, so each circle call fails with code 101 before its method
        // runs. The comment page shows its own fetch-failed text here, not the server's code.
        MyConfig.userName = "";
        Fragment comments = page(openMessages(), 0);
        assertEquals("消息获取失败！", ((TextView) comments.getView().findViewById(R.id.list_tip)).getText().toString());
    }
}
