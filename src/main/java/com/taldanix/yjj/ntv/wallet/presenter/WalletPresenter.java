/*
 * Fetches the withdrawable balance for an account id from the wallet API and passes the raw
 * response map straight to the view. On failure, the view only gets the error message.
 */
package com.taldanix.yjj.ntv.wallet.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.IWalletHome;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 钱包首页：查询账户可提现余额
 */
public class WalletPresenter {
    private IWalletHome view;

    public WalletPresenter(IWalletHome view) {
        this.view = view;
    }

    public void loadBalance(String masterId) {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by masterId alone.
        map.put("masterId", masterId);
        AppLike.walletApi().getAvailableAmountBalance(map)
                .compose(new ResponseTransformer<Map>())
                .subscribe(new Subscriber<ResponseWrapper<Map>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseWrapper<Map> res) {
                        // srvData is forwarded without a null check, unlike in the list
                        // presenters, so showBalance must accept null.
                        view.showBalance(res.getOperationResult().getSrvData());
                    }
                });
    }
}
