/*
 * Screen that inflates its layout through data binding, sets its title, and lists app categories
 * with their apps.
 */
package com.velvaria.app.unblockcn.apps;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityAppBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;

public class AppActivity extends MvpActivity<AppPresenter> implements AppView {
    private ActivityAppBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setDatabinding(R.layout.activity_app);
        // Must come after setDatabinding, because setTitle does nothing until the content view has
        // been set and the title view found.
        setTitle("已解锁APP");

        binding.list.setAdapter(new AppAdapter(this));

    }

}
