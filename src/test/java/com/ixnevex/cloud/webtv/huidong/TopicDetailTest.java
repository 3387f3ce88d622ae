/*
 * Tests the tag page reached from a feed row's tag: its header, its topics paged through tagPage,
 * and commenting on a topic there. A second test opens an unknown tag id, for which tagInfo fails
 * with code 103.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TopicDetailTest extends ServerTest {

    @Test
    public void openedFromARowsTagShowsTheTagItsTopicsAndTakesComments() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        row(main.findViewById(R.id.list_view), 0).findViewById(R.id.item_tag).performClick();
        // Opened from the Intent that the tag click started, so the tag id comes from the row's
        // data.
        TopicDetailActivity tag = open(TopicDetailActivity.class, shadowOf(main).getNextStartedActivity());

        // The header joins # and the tag's name with its intro on a new line.
        assertEquals("#惠东美食\n吃在惠东", ((TextView) tag.findViewById(R.id.topic_header)).getText().toString());
        ListView list = tag.findViewById(R.id.list_view);
        assertEquals(3, list.getCount());
        // tagPage sorts ids descending, so 7 is the newest topic with this tag; three come per
        // page, a fourth on more, then none.
        assertEquals(7, ((CircleHomeBean) list.getItemAtPosition(0)).getId());
        click(tag.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        click(tag.findViewById(R.id.list_more));
        assertEquals(4, list.getCount());
        assertEquals("没有更多了！", toast());

        row(list, 2).findViewById(R.id.item_comment).performClick();
        ((EditText) tag.findViewById(R.id.comment_edit)).setText("好吃");
        click(tag.findViewById(R.id.comment_send));
        assertEquals("评论成功！", toast());
        // The comment is expected to be appended to the third row's bean, which is topic 3,
        // carrying the id the server returned as postId.
        CircleHomeBean topic = (CircleHomeBean) list.getItemAtPosition(2);
        CircleHomeBean.PostList post = topic.getPostList().get(topic.getPostList().size() - 1);
        assertEquals("好吃", post.getContent());
        assertTrue(server.state.posts.stream().anyMatch(p -> p.id == post.getId() && p.topicId == 3));
    }

    @Test
    public void unknownTagShowsTheHeaderErrorAndAnEmptyList() throws Exception {
        TopicDetailActivity tag = open(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("tagId", "99"));
        // The 103 reply carries null data, so the header shows the app's parse-failure text.
        // tagPage for tag 99 does not fail; it matches no topic and returns an empty list, so the
        // tip stays hidden.
        assertEquals("解析异常，信息获取失败！", ((TextView) tag.findViewById(R.id.topic_header)).getText().toString());
        assertEquals(0, ((ListView) tag.findViewById(R.id.list_view)).getCount());
        assertEquals(View.GONE, tag.findViewById(R.id.list_tip).getVisibility());
    }
}
