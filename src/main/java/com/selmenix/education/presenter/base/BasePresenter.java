package com.selmenix.education.presenter.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: requests run on an io thread and their results reach the subscriber on
 * the main thread, while the view is attached; onDestroy cancels them all and drops the view.
 */
public class BasePresenter<V> {

    private V mView;
    private CompositeSubscription mCompositeSubscription;

    public void onCreate() {
        mCompositeSubscription = new CompositeSubscription();
    }

    public void attachView(V view) {
        mView = view;
    }

    /** The attached view, or null once the presenter is destroyed. */
    public V getView() {
        return mView;
    }

    /**
     * Raw types: a presenter may pair a request with a callback of a wider response type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addSubscription(Observable observable, Subscriber subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onDestroy() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
