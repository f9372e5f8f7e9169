package com.taldanix.yjj.ntv.ui.order.fragment.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ConfirmOrderReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailReq;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailRes;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.fragment.IDetailView;

import rx.functions.Action1;

/**
 * Loads one order's detail and accepts the order for the detail screen.
 */
public class OrderDetailPresenter extends BasePresenter<IDetailView> {

    public OrderDetailPresenter(IDetailView view) {
        attachView(view);
    }

    public void requestDetail(String orderId) {
        AppLike.api().getServiceDetail(new TaskDetailReq(orderId))
                .compose(new ResponseTransformer<TaskDetailRes>())
                .subscribe(new Action1<ResponseWrapper<TaskDetailRes>>() {
                    @Override
                    public void call(ResponseWrapper<TaskDetailRes> res) {
                        if (view != null) {
                            view.showDetail(res.getOperationResult().getSrvData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.showError(throwable.getMessage());
                            view.processError(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Once the server has taken the order, the view is told with the order's id (showAccepted),
     * which reloads the detail.
     */
    @SuppressWarnings("unchecked")
    public void acceptOrder(final String orderId) {
        view.processSubmitting("正在接单...", false);
        AppLike.api().confirmOrder(new ConfirmOrderReq(orderId))
                .compose(new ResponseTransformer())
                .subscribe(new Action1<ResponseWrapper>() {
                    @Override
                    public void call(ResponseWrapper res) {
                        if (view != null) {
                            view.processSubmitResponsed();
                            view.showAccepted(orderId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.processSubmitResponsed();
                            view.processError(throwable.getMessage());
                        }
                    }
                });
    }
}
