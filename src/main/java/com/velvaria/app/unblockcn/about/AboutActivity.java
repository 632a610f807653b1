/*
 * Shows the about page: the version, underlined links to the main site and the agreement, and
 * entries for help, service, sharing and update checks. setDatabinding runs before the presenter
 * starts, because the AboutView callbacks setVersion and setShare write into the binding. Taps on
 * the page's views come in through toWebView, share and checkUpdate. share and checkUpdate pass
 * straight on to the presenter.
 */
package com.velvaria.app.unblockcn.about;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityAboutBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.velvaria.app.velvaria.about.AboutPresenter;
import com.velvaria.app.velvaria.about.AboutView;
import com.velvaria.app.velvaria.utils.ShareUtil;
import com.velvaria.app.velvaria.utils.UpdateManager;
import com.velvaria.app.velvaria.web.WebViewActivity;
import com.wp.commonlib.http.api.Url;
import com.wp.commonlib.resp.ShareResp;

import java.util.List;

public class AboutActivity extends MvpActivity<AboutPresenter> implements AboutView {
    ActivityAboutBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setDatabinding(R.layout.activity_about);
        // The underline is added to the flags already set, such as anti-aliasing.
        binding.tvMain.getPaint().setFlags(binding.tvMain.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAgreement.getPaint().setFlags(binding.tvAgreement.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        setTitle("关于");
        setPresenter(new AboutPresenter(this)).start();
        binding.textView.setText("2018年06月03日00:06:03");
    }

    @Override
    public void setVersion(String version) {
        binding.tvVersion.setText(version);
    }

    @Override
    public void toWebView(View view) {
        // Each known view id picks a page title and a Url.api address, sent as the title and url
        // extras. An id outside the four cases starts the page with neither extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        switch (view.getId()){
            case R.id.rl_help:
                intent.putExtra("title","帮助");
                intent.putExtra("url", Url.api.HELP);
                break;
            case R.id.rl_service:
                intent.putExtra("title","客服");
                intent.putExtra("url", Url.api.SERVICE);
                break;
            case R.id.tv_agreement:
                intent.putExtra("title","服务条款");
                intent.putExtra("url", Url.api.RULE);
                break;
            case R.id.tv_main:
                intent.putExtra("title","官网");
                intent.putExtra("url", Url.api.MAIN);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void share(View view) {
            getPresenter().getShare();
    }

    @Override
    public void checkUpdate(View view) {
        getPresenter().checkUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the default handling, so UpdateManager's shared instance sees every result
        // this screen receives.
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShare(List<ShareResp> resp) {
        // Shares only the first entry's url as text, so the list must hold at least one entry.
        ShareUtil.shareTxt(this, resp.get(0).getUrl());
    }
}
