package com.velvaria.app.velvaria.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvaria.app.R;
import com.wp.commonlib.http.ApiService;

/**
 * Base activity with a title bar (title, left icon, right button, right text) above the screen's
 * own layout, which is inflated through data binding into binding before initView runs.
 */
public abstract class MyActionBarActivity<T extends ViewDataBinding> extends BaseActivity {

    protected T binding;
    protected ApiService apiService;
    private TextView mTitleView;
    protected ImageView mIcon;
    private ImageView mRightBtn;
    protected TextView mRightTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiService.getInstance(this);
        setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.base_content);
        if (needScrollView()) {
            ScrollView scrollView = new ScrollView(this);
            scrollView.setFillViewport(true);
            content.addView(scrollView);
            content = scrollView;
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), content, true);
        initTitle();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * True puts the screen's layout in a ScrollView; screens with their own list return false.
     */
    protected boolean needScrollView() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // A title set before the content view is dropped, not stored.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so the default finish() handler stays in place.
        if (listener == null || mIcon == null) return;
        mIcon.setOnClickListener(listener);
    }

    protected void addRightView(String resText, View.OnClickListener listener) {
        if (mRightTextView == null) {
            return;
        }
        mRightTextView.setText(resText);
        mRightTextView.setOnClickListener(listener);
        mRightTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The left icon defaults to closing the activity; setBackClickListener replaces that handler.
     */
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
