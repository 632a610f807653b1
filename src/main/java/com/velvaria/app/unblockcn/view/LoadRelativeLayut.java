/*
 * A RelativeLayout that shows or hides a child ProgressBar with the id progress. Both methods find
 * that child on their first call and keep it for later calls.
 */
package com.velvaria.app.unblockcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velvaria.app.R;

public class LoadRelativeLayut extends RelativeLayout {
    private ProgressBar bar;
    public LoadRelativeLayut(Context context) {
        super(context);
    }

    public LoadRelativeLayut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // Looked up lazily, so the child must already exist when show or dismiss is first called.
        // If it is missing, bar stays null and setVisibility throws.
        if (bar == null)
            bar = findViewById(R.id.progress);
        bar.setVisibility(VISIBLE);
    }

    public void dismiss() {
        if (bar == null)
            bar = findViewById(R.id.progress);
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        bar.setVisibility(GONE);
    }
}
