/*
 * Checks ProxyAppActivity, which merges installed apps that request INTERNET with the server's app
 * list and stores the chosen proxy mode and apps in PreferenceHelper. setUp installs browser and
 * chat with INTERNET and offline without it, and gives the server chat and news. Screens open
 * through open, which waits for getGlobalBean. Mode changes go through click, which waits for the
 * adapter to hold a new list. Preferences written during one open are read by the next within the
 * same test.
 */
package com.velvaria.app.velvaria.proxyApp;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velvaria.app.R;
import com.velvaria.app.server.StandInServer;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyAppActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        CommonManager.INSTANCE.setBaseUrl(server.url());
        install("com.example.browser", "Browser", true);
        install("com.example.chat", "Chat", true);
        install("com.example.offline", "Offline", false);
        server.proxyApps.clear();
        // proxyApp takes a package, a label, two flags and a message. Chat has both flags true and
        // an empty message; news has both false and the message shown when it is refused.
        server.proxyApps.add(StandInServer.proxyApp("com.example.chat", "Chat+", true, true, ""));
        server.proxyApps.add(StandInServer.proxyApp("com.example.news", "News", false, false, "不能代理新闻"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsInternetAppsAndServerAppsAsAppshowSaysChosenFirst() {
        server.appshow = "3";
        // With appshow "3" the list holds both sources, with chat listed once even though it is
        // both installed and on the server. "2" keeps only installed INTERNET apps, and "1" keeps
        // only the server's. Offline never appears, and chat comes first each time.
        assertEquals(Arrays.asList("com.example.chat", "com.example.browser", "com.example.news"), packages(open()));
        server.appshow = "2";
        assertEquals(Arrays.asList("com.example.chat", "com.example.browser"), packages(open()));
        server.appshow = "1";
        assertEquals(Arrays.asList("com.example.chat", "com.example.news"), packages(open()));
    }

    @Test
    public void serverAppmodeSetsTheDefaultModeOnlyTheFirstTime() {
        // The first open, with appmode "3", selects rb_detour and stores proxy_apps and by_pass as
        // true. The second open, with appmode "1", keeps detour, so after the first time the
        // stored mode wins over the server.
        server.appmode = "3";
        ProxyAppActivity first = open();
        assertTrue(((RadioButton) first.findViewById(R.id.rb_detour)).isChecked());
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("proxy_apps"));
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("by_pass"));

        server.appmode = "1";
        ProxyAppActivity second = open();
        assertTrue(((RadioButton) second.findViewById(R.id.rb_detour)).isChecked());
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("proxy_apps"));
    }

    @Test
    public void detourAndCustomizeStoreTheModeAndTheChosenAppsForTheVpn() {
        ProxyAppActivity activity = open();
        click(activity, R.id.rb_detour);
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("proxy_apps"));
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("by_pass"));

        CompoundButton browser = switchOf(activity, "com.example.browser");
        browser.performClick();
        // Turning a switch on in detour mode shows a dialog under the tag maindialog, named after
        // the app's label, and adds the package to individual_not_use.
        idleUntil(() -> activity.getFragmentManager().findFragmentByTag("maindialog") != null);
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("maindialog");
        assertEquals("您已选择Browser", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("选中的应用不走代理", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(PreferenceHelper.readString("individual_not_use", "").contains("com.example.browser"));

        // After switching to customize, by_pass is false, and the browser chosen while in detour
        // is also found in individual_use.
        click(activity, R.id.rb_customize);
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("proxy_apps"));
        assertFalse(PreferenceHelper.INSTANCE.readBoolean("by_pass"));
        assertTrue(PreferenceHelper.readString("individual_use", "").contains("com.example.browser"));
    }

    @Test
    public void wholeRefusedByTheServerRevertsWithItsMessage() {
        // selectGlobal false makes the server refuse rb_whole. The refusal arrives through the
        // main looper, hence idleMainLooper before the checks.
        server.selectGlobal = false;
        ProxyAppActivity activity = open();
        activity.findViewById(R.id.rb_whole).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("不能选择全部应用", ShadowToast.getTextOfLatestToast());
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_whole)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_customize)).isChecked());
        assertTrue(PreferenceHelper.INSTANCE.readBoolean("proxy_apps"));
    }

    @Test
    public void anAppTheServerMarksNotSelectableSwitchesBackWithItsMessage() {
        server.appshow = "3";
        ProxyAppActivity activity = open();
        CompoundButton news = switchOf(activity, "com.example.news");
        news.performClick();
        // The switch is already back off right after the click, with no idling, and the package
        // never reaches individual_use.
        assertFalse(news.isChecked());
        assertEquals("不能代理新闻", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.readString("individual_use", "").contains("com.example.news"));
    }

    private void install(String packageName, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The offline app gets null rather than an empty array for requestedPermissions.
        // nonLocalizedLabel is the label the screen shows, such as Browser in the dialog title.
        info.requestedPermissions = internet ? new String[]{"android.permission.INTERNET"} : null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the screen and waits until the server's list is shown. */
    private ProxyAppActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyAppActivity.class)
                .putExtra("title", "应用代理");
        ProxyAppActivity activity = Robolectric.buildActivity(ProxyAppActivity.class, intent).setup().get();
        idleUntil(() -> activity.getGlobalBean() != null);
        return activity;
    }

    /** Clicks a mode and waits until the server's list is shown again. */
    private void click(ProxyAppActivity activity, int radio) {
        List<ProxyInfo> before = adapter(activity).getData();
        activity.findViewById(radio).performClick();
        // The wait compares list identity, not content, so it ends only when a reload puts in a
        // new list object.
        idleUntil(() -> adapter(activity).getData() != before);
    }

    private static ProxyAppAdapter adapter(ProxyAppActivity activity) {
        return (ProxyAppAdapter) ((RecyclerView) activity.findViewById(R.id.list_install_apps)).getAdapter();
    }

    private static List<String> packages(ProxyAppActivity activity) {
        List<String> names = new ArrayList<>();
        for (ProxyInfo info : adapter(activity).getData()) {
            names.add(info.getPackageName());
        }
        return names;
    }

    private static CompoundButton switchOf(ProxyAppActivity activity, String packageName) {
        RecyclerView list = activity.findViewById(R.id.list_install_apps);
        // Idling first lets the RecyclerView bind its rows. A package not in the list gives
        // position -1, no view holder, and a NullPointerException.
        ShadowLooper.idleMainLooper();
        int position = packages(activity).indexOf(packageName);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_proxy);
    }

}
