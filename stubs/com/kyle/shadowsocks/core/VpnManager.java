// Stand-in for the VPN core's VpnManager (com.kyle.shadowsocks.core), which Maven Central does not
// serve. It runs no tunnel: run() walks the state Connecting -> Connected, or Stopping -> Stopped
// when the tunnel is up, and tells the status listener each step on the main thread.
// Java, because the app reads both the static field `instance` and `getInstance()`, and both
// `state` and `getState()`.
package com.kyle.shadowsocks.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kyle.shadowsocks.core.aidl.TrafficStats;
import com.kyle.shadowsocks.core.bg.BaseService;

public class VpnManager {
    public static VpnManager instance = new VpnManager();

    public static VpnManager getInstance() {
        return instance;
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(BaseService.State state);

        void onTrafficUpdated(long profileId, TrafficStats stats);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile BaseService.State state = BaseService.State.Idle;
    private OnStatusChangeListener listener;

    /** A fresh start: not yet connected to the service, no listener. */
    public void init(Application app) {
        mainHandler = new Handler(Looper.getMainLooper());
        state = BaseService.State.Idle;
        listener = null;
    }

    /** Connects to the service, which reports the tunnel stopped. */
    public void onStart() {
        if (state == BaseService.State.Idle) {
            setState(BaseService.State.Stopped);
        }
    }

    /** Leaves the service; the state is unknown until onStart. */
    public void onStop() {
        state = BaseService.State.Idle;
    }

    public BaseService.State getState() {
        return state;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Takes the tunnel down when it is up or coming up, else brings it up. */
    public void run(Activity activity) {
        if (state.getCanStop()) {
            stop();
        } else {
            setState(BaseService.State.Connecting);
            mainHandler.post(() -> {
                if (state == BaseService.State.Connecting) setState(BaseService.State.Connected);
            });
        }
    }

    public void stop() {
        if (!state.getCanStop()) {
            return;
        }
        setState(BaseService.State.Stopping);
        mainHandler.post(() -> {
            if (state == BaseService.State.Stopping) setState(BaseService.State.Stopped);
        });
    }

    /** No VPN permission is asked for, so no result is waited on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void setState(BaseService.State newState) {
        state = newState;
        Runnable tell = () -> {
            OnStatusChangeListener l = listener;
            if (l != null) l.onStatusChanged(newState);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tell.run();
        } else {
            mainHandler.post(tell);
        }
    }
}
