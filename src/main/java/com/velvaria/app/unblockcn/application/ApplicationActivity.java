/*
 * Hosts a five-tab pager of app categories whose lists come from ApplicationPresenter. onCreate
 * sets up Fresco and the binding, hooks the pager so that swipes update the tab colors, then
 * starts the presenter. When the presenter's reply arrives, setVal builds one ApplicationFragment
 * per category and selects the first. Tab taps go through changeTab and swipes through the scroll
 * listener; both end in setTab, which keeps the pager page and the highlighted label in step.
 * Indices 0 to 4 stand for the same category in setVal, changeTab and setTab.
 */
package com.velvaria.app.unblockcn.application;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityApplicationBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.velvaria.app.unblockcn.net.resp.AppResp;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplicationActivity extends MvpActivity<ApplicationPresenter> implements ApplicationView {
    ActivityApplicationBinding binding;
    /**
     * Filled by setVal in category order; index i is the page for tab i.
     */
    List<ApplicationFragment> fragmentList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs' icons are SimpleDraweeViews, which need Fresco set up first; on Java heap
        // buffers, since Fresco's native libraries are left out of the build.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(getApplicationContext(), ImagePipelineConfig.newBuilder(getApplicationContext())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        binding = setDatabinding(R.layout.activity_application);
        // Only the settling state is acted on. It covers a swipe the user lets go of, which
        // changes the page without any tab tap.
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_SETTLING){
                    // By this state getCurrentItem already holds the page being settled on, so its
                    // label turns green as the swipe ends. A settle started by setTab itself only
                    // sets the same page again.
                    setTab(binding.viewpager.getCurrentItem());
                }
            }
        });
        // Started only after the binding and the listener exist, because its reply lands in
        // setVal, which uses both the pager and the labels.
        setPresenter(new ApplicationPresenter(this)).start();
        // The launching intent must carry extras with a title string.
        setTitle(getIntent().getExtras().getString("title"));
    }

    @Override
    public void setVal(AppResp resp) {
        // One fragment per category, in the order the bundles below assign them.
        for (int i = 0; i < 5; i++) {
            ApplicationFragment applicationFragment = new ApplicationFragment();
            fragmentList.add(applicationFragment);
        }

        Bundle b0 = new Bundle();
        // Each list is stored under data, the key ApplicationFragment reads in onCreateView, so
        // the arguments must be set before the adapter shows the fragment. The cast requires the
        // response's lists to be Serializable.
        b0.putSerializable("data", (Serializable) resp.getCctv());
        fragmentList.get(0).setArguments(b0);

        Bundle b1 = new Bundle();
        b1.putSerializable("data",(Serializable) resp.getLive());
        fragmentList.get(1).setArguments(b1);

        Bundle b2 = new Bundle();
        b2.putSerializable("data",(Serializable) resp.getVideo());
        fragmentList.get(2).setArguments(b2);

        Bundle b3 = new Bundle();
        b3.putSerializable("data",(Serializable) resp.getMusic());
        fragmentList.get(3).setArguments(b3);

        Bundle b4 = new Bundle();
        b4.putSerializable("data",(Serializable) resp.getTools());
        fragmentList.get(4).setArguments(b4);

        // The adapter receives the filled list, then page 0 and its label are selected.
        binding.viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),fragmentList));
        setTab(0);
    }

    @Override
    public void changeTab(View v) {
        // Label ids map to the same indices as the fragment order in setVal; for example, tv_video
        // maps to 2, the video list.
        switch (v.getId()) {
            case R.id.tv_tv:
                setTab(0);
                break;
            case R.id.tv_live:
                setTab(1);
                break;
            case R.id.tv_video:
                setTab(2);
                break;
            case R.id.tv_music:
                setTab(3);
                break;
            case R.id.tv_tool:
                setTab(4);
                break;
        }
    }

    /**
     * Moves the pager to page i, colors label i with green_txt and the other four gray; for
     * example, setTab(3) turns only tvMusic green. An index outside 0 to 4 still goes to the pager
     * but leaves the colors unchanged.
     */
    private void setTab(int i) {
        binding.viewpager.setCurrentItem(i);
        switch (i ){
            case 0:
                binding.tvTv.setTextColor(ContextCompat.getColor(this,R.color.green_txt));
                binding.tvLive.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvVideo.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvMusic.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvTool.setTextColor(ContextCompat.getColor(this,R.color.gray));
                break;
            case 1:
                binding.tvTv.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvLive.setTextColor(ContextCompat.getColor(this,R.color.green_txt));
                binding.tvVideo.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvMusic.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvTool.setTextColor(ContextCompat.getColor(this,R.color.gray));
                break;
            case 2:
                binding.tvTv.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvLive.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvVideo.setTextColor(ContextCompat.getColor(this,R.color.green_txt));
                binding.tvMusic.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvTool.setTextColor(ContextCompat.getColor(this,R.color.gray));
                break;
            case 3:
                binding.tvTv.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvLive.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvVideo.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvMusic.setTextColor(ContextCompat.getColor(this,R.color.green_txt));
                binding.tvTool.setTextColor(ContextCompat.getColor(this,R.color.gray));
                break;
            case 4:
                binding.tvTv.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvLive.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvVideo.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvMusic.setTextColor(ContextCompat.getColor(this,R.color.gray));
                binding.tvTool.setTextColor(ContextCompat.getColor(this,R.color.green_txt));
                break;
        }
    }
}
