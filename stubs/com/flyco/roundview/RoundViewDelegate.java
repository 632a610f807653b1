// Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview), which Maven Central does
// not serve: paints the background of the round view it belongs to.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        view.setBackground(background);
    }
}
