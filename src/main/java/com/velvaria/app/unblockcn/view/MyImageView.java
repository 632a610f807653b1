/*
 * An image view whose height is fixed at a tenth of the screen width less 40dp; its width follows
 * the usual measure spec.
 */
package com.velvaria.app.unblockcn.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.velvaria.app.unblockcn.utils.DensityUtil;

public class MyImageView extends AppCompatImageView {
    private Context context;

    public MyImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080px screen at density 3 gives 1080 - 120 = 960, so the height is 96px.
        int width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40);

        // 高度固定为可用宽度的 1/10
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 10, MeasureSpec.EXACTLY));
    }
}
