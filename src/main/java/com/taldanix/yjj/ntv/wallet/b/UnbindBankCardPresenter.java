/*
 * Asks the wallet API to unbind one card for the given token, showing a submitting state while the
 * request runs, and then tells the view whether it worked.
 */
package com.taldanix.yjj.ntv.wallet.b;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.IBankcardDtl;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 解除绑定银行卡
 */
public class UnbindBankCardPresenter {
    private IBankcardDtl view;

    public UnbindBankCardPresenter(IBankcardDtl view) {
        this.view = view;
    }

    public void unbind(String token, String bankCardId) {
        // The request body holds only the token and the card id.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("bankCardId", bankCardId);
        // Shown before the request starts; processSubmitResponsed or processError follows once it
        // ends.
        view.processSubmitting("提交中", false);
        AppLike.walletApi().unbindcard(map)
                .compose(new ResponseTransformer())
                .subscribe(new Subscriber<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError(e.getMessage());
                        // onUnbindResult is called with true after onNext and with false after
                        // onError.
                        view.onUnbindResult(false);
                    }

                    @Override
                    public void onNext(ResponseWrapper res) {
                        view.processSubmitResponsed();
                        view.onUnbindResult(true);
                    }
                });
    }
}
