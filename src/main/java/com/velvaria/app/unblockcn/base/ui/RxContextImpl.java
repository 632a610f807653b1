package com.velvaria.app.unblockcn.base.ui;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscriptions of one RxContext so that destroy() ends them all.
 */
public class RxContextImpl {
	private RxContext rxContext;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	public RxContextImpl(RxContext rxContext) {
		this.rxContext = rxContext;
	}

	public void addSubscription(Subscription s) {
		subscriptions.add(s);
	}

	public <T> RxObservable<T> request(Observable<T> observable) {
		return new RxObservable<>(rxContext, observable);
	}

	public void destroy() {
		subscriptions.unsubscribe();
	}
}
