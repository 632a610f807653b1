/*
 * Host contract: collects Rx subscriptions, supplies a Context, wraps observables through request
 * and shows login status.
 */
package com.velvaria.app.unblockcn.base.ui;

import android.content.Context;

import rx.Observable;
import rx.Subscription;

public interface RxContext {
	void addSubscription(Subscription s);
	Context getContext();
	<T> RxObservable<T> request(Observable<T> observable);
	void setLoginStatus(String msg, String status);
}
