/*
 * Activity base that wires up a title bar once the content view is set. The bar has a title text,
 * a left icon that finishes the activity by default, and an optional right image button and right
 * text. Both setContentView overloads look these views up by id. Any the layout lacks stay null,
 * and the helpers that use them then return without effect.
 */
package com.velvaria.app.unblockcn.base.activity;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.app.R;

public class MyActionBarActivity extends SwipeLayoutActivity {

    private TextView mTitleView;
    private ImageView mIcon;
    private ImageView mRightBtn;
    private TextView mRightTextView;

    @Override
    @RequiresApi(api = 21)
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        initTitle();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored, which keeps the default handler that calls finish().
        if (listener == null || mIcon == null) return;
        mIcon.setOnClickListener(listener);
    }

    public void hideLeftIcon() {
        if (mIcon == null) {
            return;
        }
        mIcon.setVisibility(View.GONE);
    }

    public void showLeftIcon() {
        if (mIcon == null) {
            return;
        }
        mIcon.setVisibility(View.VISIBLE);
    }

    public void clearRightView() {
        // Hides neither view unless both were found.
        if (mRightBtn == null || mRightTextView == null) {
            return;
        }
        mRightBtn.setVisibility(View.GONE);
        mRightTextView.setVisibility(View.GONE);

    }

    public void addRightView(int resID, View.OnClickListener listener) {
        if (mRightBtn == null) {
            return;
        }
        mRightBtn.setImageResource(resID);
        mRightBtn.setOnClickListener(listener);
        mRightBtn.setVisibility(View.VISIBLE);
    }
    public ImageView getRightBtn(){
        return mRightBtn;
    }

    protected void addRightView(String resText, View.OnClickListener listener) {
        if (mRightTextView == null) {
            return;
        }
        mRightTextView.setText(resText);
        mRightTextView.setOnClickListener(listener);
        mRightTextView.setVisibility(View.VISIBLE);
    }

    private void initTitle() {
        mTitleView = findViewById(R.id.title);
        mIcon = findViewById(R.id.left_img);
        if (mIcon != null) {
            mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRightTextView = findViewById(R.id.right_text);
        mRightBtn = findViewById(R.id.right_btn);
    }
}
