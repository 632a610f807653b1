/*
 * Activity base that looks up a loading layout by id after either setContentView overload runs. It
 * offers calls to show and dismiss that layout, and both return without effect when the layout has
 * no such view.
 */
package com.velvaria.app.unblockcn.base.activity;

import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.unblockcn.view.LoadRelativeLayut;

/**
 * Activity that can show and hide a loading layout.
 */
public class SwipeLayoutActivity extends BaseActivity {

    private LoadRelativeLayut layut;


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(int layout) {
        super.setContentView(layout);
        init();
    }

    private void init(){
        layut = findViewById(R.id.rl_load);
    }

    public void showProgress(){
        if (layut == null) return;
        layut.show();
    }

    public void dissmissProgress(){
        if (layut == null) return;
        layut.dismiss();

    }
}
