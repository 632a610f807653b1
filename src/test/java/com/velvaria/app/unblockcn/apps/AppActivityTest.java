/*
 * One Robolectric test builds AppActivity, with no server, and checks its title and the list built
 * from AppsData: three group rows, each with a title and a grid whose cells name that group's apps
 * in AppsData order.
 */
package com.velvaria.app.unblockcn.apps;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void listsTheVideoMusicAndLiveGroupsWithTheirApps() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("已解锁APP", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.list);
        ListAdapter groups = list.getAdapter();
        // titles and apps are parallel, so row i must show titles[i] and exactly apps[i].length
        // cells.
        String[] titles = {"视频", "音乐", "直播"};
        String[][] apps = {AppsData.videoNames, AppsData.musicNames, AppsData.liveNames};
        assertEquals(3, groups.getCount());
        for (int i = 0; i < 3; i++) {
            // Rows and cells are built straight from the adapters with a null convertView, so the
            // checks do not depend on the list having been laid out.
            View row = groups.getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            GridView grid = row.findViewById(R.id.grid);
            ListAdapter children = grid.getAdapter();
            assertEquals(apps[i].length, children.getCount());
            for (int j = 0; j < apps[i].length; j++) {
                View child = children.getView(j, null, grid);
                assertEquals(apps[i][j], ((TextView) child.findViewById(R.id.tv_name)).getText().toString());
            }
        }
    }
}
