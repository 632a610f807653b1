/*
 * Activity base for screens with a presenter. It holds one presenter of any type, inflates layouts
 * through data binding, and forwards the RxContext calls to a helper that is destroyed along with
 * the activity.
 */
package com.velvaria.app.unblockcn.base.mvp;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvaria.app.unblockcn.base.activity.MyActionBarActivity;
import com.velvaria.app.unblockcn.base.ui.RxContext;
import com.velvaria.app.unblockcn.base.ui.RxContextImpl;
import com.velvaria.app.unblockcn.base.ui.RxObservable;

import rx.Observable;
import rx.Subscription;

public class MvpActivity<P> extends MyActionBarActivity implements RxContext{
    public static String url = "http://203.0.113.1/?get=1";
    private P presenter;

    private RxContextImpl rxContext = new RxContextImpl(this);

    public <T extends ViewDataBinding> T setDatabinding(int resId) {
        // DataBindingUtil calls the activity's setContentView, so the loading layout and title bar
        // lookups in the parent classes still run.
        return DataBindingUtil.setContentView(this, resId);
    }

    public P setPresenter(P presenter) {
        // Returns its argument so a subclass can store and use the presenter in one expression.
        this.presenter = presenter;
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void addSubscription(Subscription subscription) {
        rxContext.addSubscription(subscription);
    }

    @Override
    public <T> RxObservable<T> request(Observable<T> observable) {
        return rxContext.request(observable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxContext.destroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setLoginStatus(String flag, String message) {

    }
}
