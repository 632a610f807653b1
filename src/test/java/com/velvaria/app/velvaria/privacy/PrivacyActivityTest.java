/*
 * Walks PrivacyActivity's first-run flow: the consent popup, then the region list, then a location
 * permission popup, then on to SplashTestActivity and MainActivity. Each step is a dialog found
 * through ShadowDialog.getLatestDialog, so the steps must run in this order for the latest dialog
 * to be the expected one. Declining consent, exiting at the permission popup and backing out of
 * the region list each finish the activity instead.
 */
package com.velvaria.app.velvaria.privacy;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.app.MainActivity;
import com.velvaria.app.R;
import com.velvaria.app.server.StandInServer;
import com.velvaria.app.velvaria.SplashTestActivity;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.dialog.BaseChooseApiDialog;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The base URL is not set here, since picking a region overwrites it. agreeAndPickRegion
        // points it at the server afterwards.
        server = new StandInServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void consentRegionAndPermissionLeadToTheMainScreen() throws Exception {
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class).setup();
        PrivacyActivity activity = controller.get();
        agreeAndPickRegion();

        // Without location permission the permission popup holds the way in until it is granted.
        Dialog permission = ShadowDialog.getLatestDialog();
        View enter = permission.findViewById(R.id.btnEnterApp);
        assertFalse(enter.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Pausing and resuming makes the activity look at permission and GPS again, which is what
        // enables btnEnterApp.
        controller.pause().resume();
        assertTrue(enter.isEnabled());
        enter.performClick();

        // With permission and GPS the app starts locating before it goes on.
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Each next screen is built from the intent the previous one started, because starting an
        // activity under Robolectric only records the intent.
        SplashTestActivity splashActivity = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
        Intent main = shadowOf(splashActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertFalse(mainActivity.isFinishing());
    }

    @Test
    public void exitOnThePermissionPopupLeavesWithoutEntering() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        agreeAndPickRegion();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExitApp).performClick();
        assertTrue(activity.isFinishing());
        // No intent at all was started, so exiting skips the splash screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backOnTheRegionPopupStopsItsStatusPolling() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        // The popup object is the first child of the dialog's content view, and field.get requires
        // it to be a BaseChooseApiDialog.
        Object popup = ((ViewGroup) region.findViewById(android.R.id.content)).getChildAt(0);
        // Reflection reads the private disposables map, whose values are the running polls; at
        // least one must exist before back is pressed.
        Field field = BaseChooseApiDialog.class.getDeclaredField("disposables");
        field.setAccessible(true);
        Collection<Disposable> pollers = ((Map<Integer, Disposable>) field.get(popup)).values();
        assertFalse(pollers.isEmpty());
        region.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back both finishes the activity and disposes every poll that was running.
        for (Disposable poller : pollers) assertTrue(poller.isDisposed());
    }

    /** Agrees to the terms, picks the first region and points the app at the stand-in server. */
    private void agreeAndPickRegion() {
        // The first getLatestDialog is the consent popup. After tvAgree, the latest one is the
        // region popup, whose list fills only after the looper runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(com.wp.commonlib.R.id.listAPis);
        idleUntil(() -> regions.getChildCount() > 0);
        regions.getChildAt(0).performClick();
        // Picking a region writes the base URL, which is checked here. The test then repoints it
        // at the server so the permission step and later screens reach it.
        assertEquals("https://app.appsvc.example/biz/android/new_api.php", CommonManager.INSTANCE.getBaseUrl());
        CommonManager.INSTANCE.setBaseUrl(server.url());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Back on the consent popup, and tvNotAgree on a second, fresh activity, both finish the
        // activity that showed the popup.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(activity.isFinishing());

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNotAgree).performClick();
        assertTrue(again.isFinishing());
    }
}
