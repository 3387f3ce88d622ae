/*
 * Base for the screen tests. Each test gets a new StubServer on a free port, and the JVM's HTTP
 * proxy properties point plain http requests for any host at it. MyConfig.userName is set to alice
 * to sign in. The helpers open activities, click views and read texts and toasts. After each step
 * they call settle, so OkHttp replies reach the main looper before a test asserts.
 */
package com.ixnevex.cloud.webtv.huidong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Runs each test against a fresh stand-in server, signed in as alice. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which port() reads back for the proxy setting.
        server = new StubServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The static name survives between tests, so it is reset here because several tests change
        // it.
        MyConfig.userName = "alice";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until no request is in flight and every callback has run on the main thread. */
    protected static void settle() throws Exception {
        // Reads the private static client of OkHttpUtils by reflection to reach its dispatcher;
        // renaming that field breaks every test.
        Field field = OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        // Up to 500 rounds of 10 ms, about five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                // A second idle runs callbacks posted after the first one. The running count is
                // then checked again because those callbacks may have sent further requests.
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        fail("requests did not finish");
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) throws Exception {
        // setup takes the activity through create, start and resume before the first settle.
        T result = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return result;
    }

    /** The row at position as the list would show it now. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Returns the latest toast of the whole test, so a check after an action that shows no
        // toast reads an older one.
        return ShadowToast.getTextOfLatestToast();
    }
}
