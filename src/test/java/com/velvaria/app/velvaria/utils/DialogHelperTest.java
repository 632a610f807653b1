/*
 * Checks that the DialogHelper from getInstance fills a dialog with the given title, content and
 * button texts, and calls the listener set for btn1.
 */
package com.velvaria.app.velvaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velvaria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    @Test
    public void alertDialogShowsItsTextsAndButtonsAndRunsTheButtonListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper helper = DialogHelper.getInstance();
        helper.loadDialog(activity, 2, "复制失败", "账号为空无法复制", "确定", "取消");
        // A one-element array lets the lambda record the click, since Java lambdas cannot assign a
        // captured local.
        boolean[] clicked = {false};
        helper.setOnBtn1ClickListener(v -> clicked[0] = true);
        helper.show();
        // The dialog's view exists only after the main looper has run the work queued by show.
        ShadowLooper.idleMainLooper();

        View view = helper.getDialog().getView();
        assertEquals("复制失败", text(view, R.id.tv_title));
        assertEquals("账号为空无法复制", text(view, R.id.tv_content));
        assertEquals("确定", text(view, R.id.btn1));
        assertEquals("取消", text(view, R.id.btn2));
        // With this call, btn3 is GONE, not merely left without text.
        assertEquals(View.GONE, view.findViewById(R.id.btn3).getVisibility());
        view.findViewById(R.id.btn1).performClick();
        assertTrue(clicked[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
