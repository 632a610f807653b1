/*
 * A GridView that takes the full height of all its rows instead of scrolling inside a limited
 * height.
 */
package com.velvaria.app.unblockcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *GridView 显示全部
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets GridView measure every row. The shift keeps the
        // size inside the bits a MeasureSpec keeps for size, so the mode bits stay intact.
        heightMeasureSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
