/*
 * A fixed-size view that fills a white pie wedge with Canvas.drawArc. Callers set its start angle
 * and sweep through startCircle; open and close are shortcuts for a full circle and an empty one
 * from 12 o'clock. Each call redraws the view.
 */
package com.velvaria.app.unblockcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.velvaria.app.unblockcn.utils.DensityUtil;

public class CircleView extends View {
    /** Where the arc starts (12 o'clock) and the sweep of the full circle. */
    public static int defaultStartAngle = -90;
    public static int circleAngle = 360;
    private Paint mPaint;
    private int startAngle = -90;
    private int sweepAngle = 90;
    /**
     * Both are 235dp converted to pixels; only width is used when drawing.
     */
    private int width, height;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        width = DensityUtil.dip2px(context, 235);
        height = DensityUtil.dip2px(context, 235);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both sides of the oval use width, so the wedge always belongs to a circle of diameter
        // width. useCenter true joins the arc to the centre. Example: start -90, sweep 90 gives
        // the quarter from 12 to 3 o'clock.
        canvas.drawArc(new RectF(0, 0, width, width),
                startAngle, sweepAngle, true, mPaint);
    }

    /**
     * Angles are in degrees, measured clockwise from 3 o'clock; invalidate schedules the redraw.
     */
    public void startCircle(int start, int sweep) {
        startAngle = start;
        sweepAngle = sweep;
        invalidate();
    }

    /** The sweep of the arc now drawn. */
    public int getSweepAngle() {
        return sweepAngle;
    }

    /** Draws the full circle. */
    public void open() {
        startCircle(defaultStartAngle, circleAngle);
    }

    /** Clears the arc. */
    public void close() {
        startCircle(defaultStartAngle, 0);
    }



    public CircleView(Context context) {
        this(context, null);
    }
}
