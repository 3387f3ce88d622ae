/*
 * Launch screen that puts FriendMomentFragment into main_container and opens CircleMessageActivity
 * when the main_message view is tapped.
 */
package com.ixnevex.cloud.webtv.huidong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.huidong.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.huidong.circle.message.CircleMessageActivity;

/**
 * 启动页：好友动态，右上的按钮进入圈子消息
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_message).setOnClickListener(v ->
                startActivity(new Intent(this, CircleMessageActivity.class)));
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the fragment it already holds. Adding it again would stack a second
        // copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new FriendMomentFragment())
                    .commit();
        }
    }
}
