/*
 * Draws one white filled circle, larger than the view, so that only its top part shows inside the
 * view's bounds.
 */
package com.velvaria.app.unblockcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class RoundView extends View {
    private Paint paint;
    private int roundColor;
    private int margin = 26;
    private Context context;

    public RoundView(Context context, @Nullable AttributeSet attrs) {


        super(context, attrs);
        this.context = context;
        roundColor = Color.parseColor("#FFFFFF");

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw, with the same settings each time.
        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.FILL);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);


        // Centre (w/2, h + |w - h|) with radius w. When w ≥ h the centre's y is w, so the top of
        // the circle touches the view's top edge. Example: 300×100 gives centre (150, 300) and
        // radius 300; only a cap 100px deep is drawn.
        canvas.drawCircle(getWidth() / 2,getHeight()+Math.abs(getWidth()-getHeight()), getWidth(), paint);
    }

}
