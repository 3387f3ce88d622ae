/*
 * Drives the circle user center against the StubServer as alice. The first test reaches bob's page
 * through an author name on the main feed. It checks the follow and fan counts, topic paging,
 * follow and unfollow, and block and unblock with their effect on private messages. The second
 * test checks the server's error codes for following oneself and for a name with no account.
 * openUser starts the screen directly with the dstUserName extra, the key the server's ucenter
 * method reads.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CircleUserTest extends ServerTest {

    private CircleUserActivity openUser(String name) throws Exception {
        return open(CircleUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleUserActivity.class).putExtra("dstUserName", name));
    }

    @Test
    public void openedFromAnAuthorShowsTheUserAndFollowsAndBlocks() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        row(main.findViewById(R.id.list_view), 0).findViewById(R.id.item_author).performClick();
        CircleUserActivity user = open(CircleUserActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals("阿博", text(user, R.id.user_name));
        // ucenter counts follows keys that start with "bob>" as 关注 and keys that end with ">bob"
        // as 粉丝. The 2 fans include alice, as 取消关注 and the drop to 1 after unfollowing show.
        assertEquals("关注 1  粉丝 2", text(user, R.id.user_count));
        assertEquals("取消关注", text(user, R.id.user_follow));
        ListView list = user.findViewById(R.id.list_view);
        // ucenter returns the first PAGE = 3 of bob's topics, newest id first. moreUserTopic gives
        // those below the last id: one more, then none, which the screen reports in a toast.
        assertEquals(3, list.getCount());
        click(user.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        click(user.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        assertEquals("没有更多了！", toast());

        // The same button toggles. The server removes the "alice>bob" key when the method name
        // starts with un and adds it otherwise, returning null data either way.
        click(user.findViewById(R.id.user_follow));
        assertEquals("取关成功！", toast());
        assertEquals("关注 1  粉丝 1", text(user, R.id.user_count));
        assertFalse(server.state.follows.contains("alice>bob"));
        click(user.findViewById(R.id.user_follow));
        assertEquals("关注成功！", toast());
        assertEquals("取消关注", text(user, R.id.user_follow));
        assertTrue(server.state.follows.contains("alice>bob"));

        // Blocking stores "alice>bob". When bob later asks mailPermit about alice, defriend is
        // true because the blocks set holds the target-to-caller key, hence the refusal.
        click(user.findViewById(R.id.user_block));
        assertEquals("您已屏蔽该用户！", toast());
        assertEquals("解除屏蔽", text(user, R.id.user_block));
        // MyConfig.userName is static, so requests from screens opened now go out as bob; it is
        // set back before alice's screen is used again.
        MyConfig.userName = "bob";
        click(openUser("alice").findViewById(R.id.user_message));
        assertEquals("对不起，对方拒绝和你聊天！", toast());
        MyConfig.userName = "alice";
        click(user.findViewById(R.id.user_block));
        assertEquals("解除屏蔽成功！", toast());
        assertFalse(server.state.blocks.contains("alice>bob"));
        // After unblocking, mailPermit gives defriend false plus alice's own gag flag, so this
        // toast also needs alice not to be gagged.
        click(user.findViewById(R.id.user_message));
        assertEquals("可以给对方发私信！", toast());
    }

    @Test
    public void followingYourselfAndUnknownUsersShowTheServersText() throws Exception {
        CircleUserActivity user = openUser("alice");
        // The follow branch rejects dst == me with code 104 before touching any set, so the button
        // keeps its 关注 text.
        click(user.findViewById(R.id.user_follow));
        assertEquals(LoginUtils.getCircleMessage(104), toast());
        assertEquals("关注", text(user, R.id.user_follow));

        // An unknown name makes dst throw code 103, so the whole ucenter reply fails and the list
        // tip shows the app's text for that code.
        user = openUser("nobody");
        assertEquals(LoginUtils.getCircleMessage(103), text(user, R.id.list_tip));
    }
}
