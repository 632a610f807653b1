/*
 * Checks that MessageActivity lists the messages the StandInServer returns, and that tapping one
 * opens WebViewActivity on that message's page. The test builds the web screen itself from the
 * intent the list started, so both the title and the loaded URL come from that intent.
 */
package com.velvaria.app.velvaria.message;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.app.R;
import com.velvaria.app.server.StandInServer;
import com.velvaria.app.velvaria.web.WebViewActivity;
import com.wp.commonlib.CommonManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        CommonManager.INSTANCE.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheServersMessagesAndATapOpensItsPage() throws Exception {
        server.messages = new ArrayList<>(List.of("线路维护通知", "新版本上线"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Both the adapter count and the laid-out child count must reach two, because
        // getChildAt(1) returns only a row that has been laid out.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        View second = list.getChildAt(1);
        assertEquals("新版本上线", ((TextView) second.findViewById(R.id.tv_msg)).getText().toString());
        second.performClick();
        // The tap only records a started intent; nothing opens until the test builds the activity
        // from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("新版本上线", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // For the second message, the page URL is the server URL with new_api.php replaced by
        // page.php?p=message1.
        assertEquals(server.url().replace("new_api.php", "page.php?p=message1"),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
