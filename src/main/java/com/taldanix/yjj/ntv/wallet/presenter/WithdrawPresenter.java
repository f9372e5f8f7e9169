/*
 * Submits a withdrawal request for a user, a card and an amount, showing a submitting state while
 * it runs, and reports the result through onWithdrawDone.
 */
package com.taldanix.yjj.ntv.wallet.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.IWithDraw;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 提现到银行卡
 */
public class WithdrawPresenter {
    private IWithDraw view;

    public WithdrawPresenter(IWithDraw view) {
        this.view = view;
    }

    /**
     * 成功时弹出提示框，确认后由界面关闭；失败时提示原因
     */
    public void withdraw(String userId, String bankCardId, double amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("bankCardId", bankCardId);
        // The amount is boxed as a Double in the request map.
        map.put("amount", amount);
        view.processSubmitting("提交中", false);
        AppLike.walletApi().withDraw(map)
                .compose(new ResponseTransformer())
                .subscribe(new Subscriber<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError(e.getMessage());
                        // On failure, the view shows the error text and then gets
                        // onWithdrawDone(false).
                        view.onWithdrawDone(false);
                    }

                    @Override
                    public void onNext(ResponseWrapper res) {
                        // On success, the order is: clear the submitting state, show the success
                        // alert, then report done, so the alert is already up before the view
                        // reacts.
                        view.processSubmitResponsed();
                        view.showAlertDialog("提现申请已提交", BaseActivity.AlertType.TYPE_SUCCESS);
                        view.onWithdrawDone(true);
                    }
                });
    }
}
