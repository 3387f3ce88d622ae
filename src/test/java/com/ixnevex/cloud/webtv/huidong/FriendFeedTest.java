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
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import org.junit.Test;

public class FriendFeedTest extends ServerTest {

    private MainActivity start() throws Exception {
        return open(MainActivity.class, new Intent());
    }

    private static int topicId(ListView list, int position) {
        return ((CircleHomeBean) list.getAdapter().getItem(position)).getId();
    }

    @Test
    public void startsWithFriendsAndTheirTopicsThenFollowsAndComments() throws Exception {
        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FriendMomentFragment);

        LinearLayout rec = main.findViewById(R.id.friend_rec_layout);
        assertEquals(3, rec.getChildCount());
        ImageView follow = rec.getChildAt(0).findViewById(R.id.rec_follow);
        click(follow);
        assertEquals(R.drawable.circle_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertTrue(server.state.follows.contains("alice>carol"));
        click(follow);
        assertEquals(R.drawable.circle_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertFalse(server.state.follows.contains("alice>carol"));

        ListView list = main.findViewById(R.id.list_view);
        assertEquals(3, list.getCount());
        assertEquals(5, topicId(list, 0));
        View row = row(list, 0);
        row.findViewById(R.id.item_comment).performClick();
        ((EditText) main.findViewById(R.id.comment_edit)).setText("算我一个");
        click(main.findViewById(R.id.comment_send));
        assertEquals("评论成功！", toast());
        ListView comments = row(list, 0).findViewById(R.id.item_comments);
        assertEquals(5, comments.getCount());
        assertEquals("alice：算我一个", ((TextView) row(comments, 4)).getText().toString());
        assertTrue(server.state.posts.stream().anyMatch(p -> p.topicId == 5 && p.content.equals("算我一个")));
    }
}
