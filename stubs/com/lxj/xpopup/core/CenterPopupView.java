// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup whose content sits in the
// middle of the window, no wider than getMaxWidth() and no taller than getMaxHeight() when these
// are above 0; content whose root asks for match_parent fills that room.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    private final FrameLayout centerContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                ViewGroup.LayoutParams content = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
                super.onMeasure(
                        limit(widthMeasureSpec, CenterPopupView.this.getMaxWidth(),
                                content != null && content.width == ViewGroup.LayoutParams.MATCH_PARENT),
                        limit(heightMeasureSpec, CenterPopupView.this.getMaxHeight(),
                                content != null && content.height == ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
        addView(centerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The room the content gets: at most max when max is above 0, all of it when fill. */
    private static int limit(int measureSpec, int max, boolean fill) {
        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);
        if (max > 0 && (mode == View.MeasureSpec.UNSPECIFIED || size > max)) {
            size = max;
        } else if (mode == View.MeasureSpec.UNSPECIFIED) {
            return measureSpec;
        }
        return View.MeasureSpec.makeMeasureSpec(size, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    @Override
    protected ViewGroup getContentParent() {
        return centerContainer;
    }

    /** The widest the content may be, in pixels; 0 leaves it to the content. */
    protected int getMaxWidth() {
        return 0;
    }

    /** The tallest the content may be, in pixels; 0 leaves it to the content. */
    protected int getMaxHeight() {
        return 0;
    }
}
