/*
 * Wraps an Observable so that each subscription made through it is handed to the owning
 * RxContext's addSubscription.
 */
package com.velvaria.app.unblockcn.base.ui;

import rx.Observable;
import rx.functions.Action1;

public class RxObservable<T> {
	private RxContext rxContext;
	private Observable<T> observable;

	public RxObservable(RxContext rxContext, Observable<T> observable){
		this.rxContext=rxContext;
		this.observable=observable;
	}

	public void subscribe(Action1<? super T> onNext, Action1<Throwable> onError){
		rxContext.addSubscription(observable.subscribe(onNext,onError));
	}

	public void subscribe(Action1<? super T> onNext){
		// Without a caller-supplied error action, errors are printed as a stack trace instead of
		// going unhandled.
		rxContext.addSubscription(observable.subscribe(onNext,throwable -> throwable.printStackTrace()));
	}
	public void subscribe(){
		// Subscribes with an empty onNext, so only the source's side effects run.
		subscribe((T o)->{});
	}
}
