/*
 * Loads a user's bound bank cards from the wallet API and hands them to the view as a list of raw
 * maps. No progress state is shown, and errors go to processError.
 */
package com.taldanix.yjj.ntv.wallet.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.IBankcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 获取已绑定的银行卡列表
 */
public class BankCardPresenter {
    private IBankcard view;

    public BankCardPresenter(IBankcard view) {
        this.view = view;
    }

    public void loadBankCards(String userId) {
        Map<String, Object> map = new HashMap<>();
        // The user id is the only request parameter.
        map.put("userId", userId);
        // The transformer's type argument matches the subscriber's, so srvData arrives typed as a
        // list of maps.
        AppLike.walletApi().getBankcardList(map)
                .compose(new ResponseTransformer<List<Map>>())
                .subscribe(new Subscriber<ResponseWrapper<List<Map>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<Map>> res) {
                        List<Map> cards = res.getOperationResult().getSrvData();
                        // A null srvData list is replaced with an empty list, so setBankCards
                        // never receives null here.
                        view.setBankCards(cards == null ? new ArrayList<Map>() : cards);
                    }
                });
    }
}
