package com.taldanix.yjj.ntv.ui.order.fragment.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.CommentReq;
import com.taldanix.yjj.ntv.http.task.model.CommentRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IShowCmtView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the customer's comment on one order.
 */
public class CommentPresenter extends BasePresenter<IShowCmtView> {

    public CommentPresenter(IShowCmtView view) {
        attachView(view);
    }

    /**
     * The caller keeps the subscription and unsubscribes when the dialog goes away.
     */
    public Subscription loadComment(String orderId) {
        view.processContentLoading();
        return AppLike.api().getComment(new CommentReq(orderId))
                .compose(new ResponseTransformer<CommentRes>())
                .subscribe(new Action1<ResponseWrapper<CommentRes>>() {
                    @Override
                    public void call(ResponseWrapper<CommentRes> res) {
                        if (view != null) {
                            view.processContentLoaded();
                            view.showComment(res.getOperationResult().getSrvData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.processContentLoaded();
                            view.processError(throwable.getMessage());
                        }
                    }
                });
    }
}
