/*
 * Drives EnvManager's cloud and network pickers through their dialogs against a local server. The
 * server offers an extra network, "4g", labelled "4G". The test checks that each pick is written
 * to preferences and that the completion callback runs. startServer initialises CommonManager with
 * the server's URL before each test, and stopServer shuts the server down afterwards.
 */
package com.wp.commonlib.utils;

import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.app.R;
import com.velvaria.app.server.StandInServer;
import com.wp.commonlib.CommonManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class EnvManagerTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        // The test expects this entry at row 1 of the network picker.
        server.envs.put("4g", "4G");
        CommonManager.INSTANCE.init(RuntimeEnvironment.getApplication(), server.url(), 21, "test", R.color.colorPrimary);
        CommonManager.INSTANCE.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cloudAndNetworkPickedInThePickersAreStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] chosen = {false};
        // chosen is a one-element array so the lambda can set it.
        EnvManager.INSTANCE.chooseEnvAndCloud(activity, () -> chosen[0] = true);

        pick(R.id.list_cloud, 0);
        assertEquals("&cloud=hk&env=", PreferenceHelper.INSTANCE.readString(Constants.NET_CLOUD));
        // The network picker opens only after the cloud pick, so pick waits for it.
        pick(R.id.list_env, 1);
        assertEquals("4g", PreferenceHelper.INSTANCE.readString(Constants.NET_ENV));
        // The callback ran once both picks were made.
        assertTrue(chosen[0]);
    }

    /** Waits for the picker list to show, then taps its row at position. */
    private static void pick(int listId, int position) {
        // The array lets the lambda hand the found list out.
        ListView[] list = {null};
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A missing or hidden dialog counts as not ready, as does a list with too few rows.
            list[0] = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(listId);
            return list[0] != null && list[0].getAdapter().getCount() > position;
        });
        // A null view still makes the list call its item listener for this row and id. Idling the
        // main looper then runs the work the click posted before the caller checks preferences.
        list[0].performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

}
