/*
 * Robolectric tests of AboutActivity, with a StandInServer as the base URL. They check the version
 * text, that each link row starts WebViewActivity with a page URL derived from the server URL, the
 * share chooser, and the update check. The update check runs through the "maindialog" dialog, the
 * unknown-sources settings screen, and an install intent for the file downloaded to the cache
 * directory. nextStarted and dialogContent poll with idleUntil because the work is asynchronous.
 * noInstallsAllowedYet is public and static and takes any Activity.
 */
package com.velvaria.app.velvaria.about;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private StandInServer server;
    private AboutActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        CommonManager.INSTANCE.setBaseUrl(server.url());
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String page(String name) {
        // Swaps "new_api.php" in the server URL for "page.php?p=" plus the name, so "rule" gives
        // ".../page.php?p=rule".
        return server.url().replace("new_api.php", "page.php?p=" + name);
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so the lambda keeps the one it
        // polled in this one-slot array instead of reading it a second time.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The text of the update check's dialog, once it shows. */
    private String dialogContent() {
        // Waits for both the fragment and its view, since reading a view from a fragment that is
        // not yet created would fail.
        idleUntil(() -> {
            Fragment dialog = activity.getFragmentManager().findFragmentByTag("maindialog");
            return dialog != null && dialog.getView() != null;
        });
        return ((TextView) activity.getFragmentManager().findFragmentByTag("maindialog").getView()
                .findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Installs from this app are not allowed yet, and FileProvider keeps no roots of an earlier test's
     * data folder: under Robolectric both outlive a test.
     */
    public static void noInstallsAllowedYet(Activity activity) throws ReflectiveOperationException {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // Clears FileProvider's private static "sCache" map by reflection; this depends on that
        // field name existing in the library version used.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void showsVersionName() {
        // The expected string is a fixed build version name.
        assertEquals("v2023.03.30.1313", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void linksOpenTheServersPages() throws Exception {
        // views and pages are parallel arrays; for example, tapping tv_agreement must open
        // page("rule").
        int[] views = {R.id.tv_main, R.id.tv_agreement, R.id.tv_privacy, R.id.rl_service, R.id.rl_help};
        String[] pages = {"main", "rule", "privacy", "service", "help"};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(page(pages[i]), intent.getStringExtra("url"));
        }
    }

    @Test
    public void shareHandsTheServersLinkToTheShareSheet() throws Exception {
        activity.findViewById(R.id.rl_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(page("share"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateSaysLatestWhenTheServerHasNoNewerCode() throws Exception {
        // This test and the next differ only in latestVersion: 21 must produce the up-to-date
        // message, and 22 must produce an offer of version 22.
        server.latestVersion = 21;
        activity.findViewById(R.id.rl_check).performClick();
        assertEquals("已是最新版本", dialogContent());
    }

    @Test
    public void checkUpdateOffersANewerCodeAndDownloadsIt() throws Exception {
        server.latestVersion = 22;
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted so that the download proceeds without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With installs disallowed, the download ends at the unknown-sources settings screen
        // instead of the install intent.
        noInstallsAllowedYet(activity);
        activity.findViewById(R.id.rl_check).performClick();
        assertEquals("新版本 22", dialogContent());
        activity.getFragmentManager().findFragmentByTag("maindialog").getView()
                .findViewById(R.id.btn1).performClick();
        // The download ends by asking for leave to install, as installs from this app are not allowed yet.
        Intent allow = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        // Allowing installs and then returning RESULT_OK for the settings intent makes the
        // activity go on to the install intent.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // update.apk in the cache directory must hold exactly the server's body for version 22.
        assertEquals("com.velvaria.app 22", new String(Files.readAllBytes(
                new File(activity.getCacheDir(), "update.apk").toPath()), StandardCharsets.UTF_8));
    }
}
