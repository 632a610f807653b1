/*
 * Robolectric tests of ApplicationActivity against a local StandInServer. setUp points the shared
 * HTTP base URL at the server, launches the activity with a "title" extra, and idles until the
 * ViewPager has its adapter, so every test starts with the tabs already loaded. Tests read each
 * page fragment's arguments, tap a grid entry to raise the "maindialog" dialog fragment, and check
 * the intent started or the dialog title shown. tearDown stops the server, and one test stops it
 * early to force a failed load.
 */
package com.velvaria.app.unblockcn.application;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.app.R;
import com.velvaria.app.server.StandInServer;
import com.velvaria.app.unblockcn.net.resp.AppResp;
import com.wp.commonlib.CommonManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationActivityTest {
    /**
     * Tab keys in pager order. Index i is checked against page i, so "music" is page 3, which the
     * tv_music click test relies on.
     */
    private static final String[] TABS = {"cctv", "live", "video", "music", "tools"};
    private StandInServer server;
    private ApplicationActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Must be set before the activity is built, because the activity's load runs during
        // setup().
        CommonManager.INSTANCE.setBaseUrl(server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class)
                .putExtra("title", "影音解锁");
        activity = Robolectric.buildActivity(ApplicationActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        // The load is asynchronous, so idleUntil keeps idling until the adapter exists;
        // idleMainLooper then runs the main-thread work that was posted afterwards.
        idleUntil(() -> pager.getAdapter() != null);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheTitleFillsFiveTabsFromTheServerAndATabClickSelectsItsPage() {
        assertEquals("影音解锁", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < TABS.length; i++) {
            List<String> names = new ArrayList<>();
            // Each page fragment carries its entity list in the "data" argument. The names,
            // gathered in order, must equal the server's catalogue list for that key, and the key
            // serves as the failure message.
            for (AppResp.Entity e : (List<AppResp.Entity>) adapter.getItem(i).getArguments().getSerializable("data")) {
                names.add(e.getName());
            }
            assertEquals(TABS[i], server.catalogue.get(TABS[i]), names);
        }

        // The click must move to index 3 and recolour the tabs: the chosen one green_txt and the
        // others, with tv_tv as the sample, gray.
        activity.findViewById(R.id.tv_music).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.green_txt),
                ((TextView) activity.findViewById(R.id.tv_music)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.gray),
                ((TextView) activity.findViewById(R.id.tv_tv)).getCurrentTextColor());
    }

    @Test
    public void anEntryOffersAppHdAndWebAndWebOpensItsPage() {
        // The first cctv catalogue name belongs to the first cell of page 0's grid, which
        // tapFirstEntry taps.
        String name = server.catalogue.get("cctv").get(0);
        tapFirstEntry();
        assertEquals("打开" + name + "APP", button(R.id.btn1).getText().toString());
        assertEquals("打开" + name + "HD版", button(R.id.btn2).getText().toString());
        assertEquals("打开" + name + "网页版", button(R.id.btn3).getText().toString());
        button(R.id.btn3).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The expected URL is taken from the grid adapter's first entity, so the test does not
        // depend on how the server builds web URLs.
        String webUrl = ((AppResp.Entity) ((GridView) pageGrid()).getAdapter().getItem(0)).getWebUrl();
        assertEquals(webUrl, web.getDataString());
    }

    @Test
    public void anAppOrPageThatCannotOpenIsReported() {
        // With checkActivities on, starting an intent that no activity resolves fails, so both the
        // app tap and the web tap must end in a dialog rather than a recorded intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String name = server.catalogue.get("cctv").get(0);
        tapFirstEntry();
        button(R.id.btn1).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("没有安装" + name, ((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString());
        // No browser here either.
        tapFirstEntry();
        button(R.id.btn3).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("无法打开" + name + "网页版", ((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedLoadIsTold() {
        // Stopping the server first makes the second activity's load fail; the test passes once
        // the failure toast text is the latest toast.
        server.stop();
        Robolectric.buildActivity(ApplicationActivity.class, activity.getIntent()).setup();
        idleUntil(() -> "网络请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private GridView pageGrid() {
        // Needs page 0's fragment view to exist already, which the idling in setUp provides.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.grid);
    }

    private void tapFirstEntry() {
        pageGrid().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    private android.view.View dialogView() {
        // The dialog is looked up on the framework FragmentManager under the tag "maindialog"; it
        // is null if no dialog was shown.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("maindialog");
        return dialog.getView();
    }

    private TextView button(int id) {
        return dialogView().findViewById(id);
    }

}
