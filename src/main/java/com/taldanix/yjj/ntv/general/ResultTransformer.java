/*
 * Rx transformer applied through Observable.compose: it returns the source with subscribeOn and
 * observeOn added, and since it keeps no state, create simply makes a new instance each time.
 */
package com.taldanix.yjj.ntv.general;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and hands its results to the main thread.
 */
public class ResultTransformer<T> implements Observable.Transformer<T, T> {

    public static <T> ResultTransformer<T> create() {
        return new ResultTransformer<>();
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
