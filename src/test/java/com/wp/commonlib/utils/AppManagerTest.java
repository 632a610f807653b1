/*
 * Checks under Robolectric that AppManager's top activity follows the lifecycle: the newest set-up
 * activity is on top, and destroying it hands the top back to the one below.
 */
package com.wp.commonlib.utils;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.velvaria.app.velvaria.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Test
    public void topActivityIsTheNewestLiveOne() {
        // setup() runs create, start and resume, so the activity is live before the top is read.
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertSame(first, AppManager.getInstance().getTopActivity());

        // An activity that does not register itself is tracked too, and drops out when destroyed.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), AppManager.getInstance().getTopActivity());
        // The activity goes through pause and stop before destroy, as a real one would.
        second.pause().stop().destroy();
        assertSame(first, AppManager.getInstance().getTopActivity());
    }
}
