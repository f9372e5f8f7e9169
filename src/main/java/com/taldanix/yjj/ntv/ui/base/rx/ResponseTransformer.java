/*
 * Composed onto a request's Observable<ResponseWrapper<T>>: each reply is checked for a successful
 * operation result, and a failure becomes an error whose text comes from message.
 * ResultTransformer is applied after that check, so subscribers get onNext only for successful
 * replies.
 */
package com.taldanix.yjj.ntv.ui.base.rx;

import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;

import rx.Observable;
import rx.functions.Func1;

/**
 * Runs the request on the io scheduler and delivers on the main thread. A response whose
 * operation did not succeed arrives as an error carrying the server's message.
 */
public class ResponseTransformer<T> implements Observable.Transformer<ResponseWrapper<T>, ResponseWrapper<T>> {

    @Override
    public Observable<ResponseWrapper<T>> call(Observable<ResponseWrapper<T>> observable) {
        return observable.flatMap(new Func1<ResponseWrapper<T>, Observable<ResponseWrapper<T>>>() {
            @Override
            public Observable<ResponseWrapper<T>> call(ResponseWrapper<T> res) {
                // A missing operationResult counts as failure even when responseStatus is present.
                if (res.getOperationResult() != null && res.getOperationResult().isIsSuccess()) {
                    return Observable.just(res);
                }
                return Observable.error(new Exception(message(res, "请求失败")));
            }
        }).compose(ResultTransformer.<ResponseWrapper<T>>create());
    }

    /**
     * 服务端的提示：operationResult.simpleMessage，或拒绝时 responseStatus.message；都没有时为 fallback。
     */
    public static String message(ResponseWrapper<?> res, String fallback) {
        // Precedence example: with simpleMessage null and a status message present, the status
        // message is returned; with both null, the fallback is returned, which is 请求失败 when called
        // from call.
        if (res.getOperationResult() != null && res.getOperationResult().getSimpleMessage() != null) {
            return res.getOperationResult().getSimpleMessage();
        }
        if (res.getResponseStatus() != null && res.getResponseStatus().getMessage() != null) {
            return res.getResponseStatus().getMessage();
        }
        return fallback;
    }
}
