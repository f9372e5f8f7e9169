/*
 * Sends a bank-card binding request through the wallet API and reports the outcome to the view.
 * The view first gets a submitting state. Then it gets either the response-received state and a
 * success result, or the error message and a failure result.
 */
package com.taldanix.yjj.ntv.wallet.b;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.IAddBankView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 绑定银行卡
 */
public class AddBankCardPresenter {
    private IAddBankView view;

    public AddBankCardPresenter(IAddBankView view) {
        this.view = view;
    }

    /**
     * @param params bankCardId、bankName、bankBranch、bankUserName、bankMobile
     */
    public void bindCard(String token, Map<String, String> params) {
        // Copies the caller's map, so adding the token leaves that map untouched; any token key
        // already in params is overwritten.
        Map<String, Object> map = new HashMap<String, Object>(params);
        map.put("token", token);
        view.processSubmitting("提交中", false);
        AppLike.walletApi().bindBankcard(map)
                .compose(new ResponseTransformer())
                .subscribe(new Subscriber<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports failure through both the error text and onBindResult(false), so
                        // the view gets a result call on either path.
                        view.processError(e.getMessage());
                        view.onBindResult(false);
                    }

                    @Override
                    public void onNext(ResponseWrapper res) {
                        view.processSubmitResponsed();
                        view.onBindResult(true);
                    }
                });
    }
}
