/*
 * Runs a first start from end to end under Robolectric and records it rather than asserting on it.
 * Each popup or window passed is drawn to a numbered PNG, and its visible texts are printed.
 * Robolectric starts no activity by itself, so each next screen is built from the intent the
 * previous one recorded. The URL of the chosen region is printed and then replaced by the
 * StandInServer's URL. The server is stopped in finally, even when a step throws.
 */
package com.velvaria.app;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.app.server.StandInServer;
import com.velvaria.app.velvaria.SplashTestActivity;
import com.velvaria.app.velvaria.privacy.PrivacyActivity;
import com.wp.commonlib.CommonManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a first start (README, "Start"): the stand-in server runs, Robolectric creates
 * App, and the user agrees, picks a region, passes the permission step and reaches the main screen.
 * Each screen passed is written to target/screens/ and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    /**
     * Numbers the shots so the files sort in the order taken: 01-privacy.png, 02-region.png and so
     * on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start();
        try {
            // The intent carries MAIN and LAUNCHER, as a tap on the launcher icon does.
            ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            PrivacyActivity privacy = controller.get();
            // Once setup returns, the privacy popup is the latest dialog.
            View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            show("privacy", popup);
            popup.findViewById(R.id.tvAgree).performClick();

            View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            RecyclerView list = regions.findViewById(com.wp.commonlib.R.id.listAPis);
            // The region list fills after the popup opens, so the shot waits until the list has
            // child views.
            idleUntil(() -> list.getChildCount() > 0);
            show("region", regions);
            list.getChildAt(0).performClick();
            // Prints the base URL the chosen region set; the next line points the app at the
            // server instead, so later requests go there.
            System.out.println("region chosen: " + CommonManager.INSTANCE.getBaseUrl());
            CommonManager.INSTANCE.setBaseUrl(server.url());
            System.out.println("pointed at the stand-in server: " + server.url());

            View permission = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            show("permission", permission);
            // The permissions and the GPS provider are set to the state the permission step
            // checks; isGpsOpen reads exactly this provider.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf((LocationManager) privacy.getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // Pausing and resuming makes the screen check again, as on coming back from the
            // settings screen; the popup is then shot a second time to show the change.
            controller.pause().resume();
            show("permission-granted", permission);
            permission.findViewById(R.id.btnEnterApp).performClick();

            // Clicking enter only records the splash intent; the splash screen is built here from
            // that intent, and the main intent is taken from the splash screen in the same way.
            Intent splash = shadowOf(privacy).getNextStartedActivity();
            Activity splashActivity = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
            System.out.println("passed " + splashActivity.getClass().getSimpleName());
            Intent main = shadowOf(splashActivity).getNextStartedActivity();
            Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // The main screen fills in from the server's answers.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            show("main", mainActivity.getWindow().getDecorView());
        } finally {
            // The server stops even when a step has failed.
            server.stop();
        }
    }

    /** Writes the window to target/screens/ and prints its visible texts. */
    private void show(String name, View root) throws Exception {
        // Queued main-looper work runs first, so the shot reflects it.
        ShadowLooper.idleMainLooper();
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        // In a full window at the configured 360 by 640 dp at xhdpi (2x), the bitmap is 720 by
        // 1280 pixels; a view that has not been laid out has size 0, and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + file + "\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and input are listed; empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are walked in index order, depth first, and each text is printed on its own
            // line indented by two spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
