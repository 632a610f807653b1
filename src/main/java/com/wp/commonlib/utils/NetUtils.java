/*
 * Measures TCP connect time to a list of host and port entries, and keeps measuring each one again
 * until stopped. ping starts one check per entry. Each result goes to the caller's listener on the
 * main thread and then schedules the next check for the same entry after timeOut milliseconds, so
 * every entry loops on its own. All pending work is held in one shared CompositeDisposable, which
 * clearPing disposes to stop every loop at once.
 */
package com.wp.commonlib.utils;

import com.wp.commonlib.resp.PingEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetUtils {
    private static String TAG = NetUtils.class.getSimpleName();

    /**
     * Once disposed, it disposes anything added to it instead of keeping it, which is why ping
     * replaces it with a fresh one before starting new loops.
     */
    private static CompositeDisposable childDisposables = new CompositeDisposable();

    /**
     * Used both as the connect timeout and as the pause between checks, so changing it changes
     * both.
     */
    public static long timeOut = 5 * 1000;

    public static void ping(List<PingEntity> pingEntities, OnPingListener onPingListener) {
        if (childDisposables == null || childDisposables.isDisposed()) {
            childDisposables = new CompositeDisposable();
        }
        for (int i = 0; i < pingEntities.size(); i++) {
            final PingEntity entity = pingEntities.get(i);
            // Passes itself as the listener for the next round, so the same wrapper keeps
            // forwarding and rescheduling for this entry's index i, which is the position reported
            // back.
            OnPingListener repeatingListener = new OnPingListener() {

                @Override
                public void success(int position, long time) {
                    onPingListener.success(position, time);
                    delayFiveSecondAndCheckDelay(position, entity, this);
                }

                @Override
                public void fail(int position, Throwable e) {
                    onPingListener.fail(position, e);
                    delayFiveSecondAndCheckDelay(position, entity, this);
                }
            };

            checkDelay(i, entity, repeatingListener);
        }
    }

    // 延时 timeOut 毫秒，然后获取延时
    private static void delayFiveSecondAndCheckDelay(int position, PingEntity entity, OnPingListener onPingListener) {
        Disposable disposable = Observable.timer(timeOut, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    checkDelay(position, entity, onPingListener);
                }, throwable -> {
                    onPingListener.fail(position, throwable);
                    throwable.printStackTrace();
                });
        childDisposables.add(disposable);
    }

    private static void checkDelay(int position, PingEntity entity, OnPingListener onPingListener) {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Long>) e -> {
            InetSocketAddress address = new InetSocketAddress(entity.getIp(), entity.getPort());
            Socket socket = new Socket();
            try {
                long start = System.currentTimeMillis();
                // The elapsed wall-clock time of the connect is the result: a start of 1000 and an
                // end of 1042 report 42 ms. A connect that takes longer than timeOut fails with an
                // IOException instead.
                socket.connect(address, (int) timeOut);
                long end = System.currentTimeMillis();
                e.onNext(end - start);
            } catch (IOException ex) {
                // A check cleared by clearPing meanwhile has no one left to tell.
                e.tryOnError(ex);
            } finally {
                socket.close();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(aLong -> {
                    onPingListener.success(position, aLong);
                },
                throwable -> {
                    onPingListener.fail(position, throwable);
                }
        );

        childDisposables.add(disposable);
    }

    public static void clearPing() {
        childDisposables.dispose();
    }

    public interface OnPingListener {
        void success(int position, long time);

        void fail(int position, Throwable e);
    }
}
