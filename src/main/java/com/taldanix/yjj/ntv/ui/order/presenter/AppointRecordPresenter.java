/*
 * Requests one page of appointment records for an order and hands the result to the attached view.
 * The response passes through ResponseTransformer before the subscribe. A success delivers the
 * record list to showAppointRecords, and an error delivers the throwable's message to
 * processError. Both callbacks check view first, so nothing is shown once the view is gone.
 */
package com.taldanix.yjj.ntv.ui.order.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.AppointHistoryReq;
import com.taldanix.yjj.ntv.http.task.model.AppointHistoryRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IAppointRecordsView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Loads one page of an order's appointment records.
 */
public class AppointRecordPresenter extends BasePresenter<IAppointRecordsView> {

    public AppointRecordPresenter(IAppointRecordsView view) {
        attachView(view);
    }

    public void fetchRecords(String orderId, int page) {
        AppLike.api().getRecords(new AppointHistoryReq(orderId, page))
                .compose(new ResponseTransformer<AppointHistoryRes>())
                .subscribe(new Action1<ResponseWrapper<AppointHistoryRes>>() {
                    @Override
                    public void call(ResponseWrapper<AppointHistoryRes> res) {
                        if (view != null) {
                            AppointHistoryRes data = res.getOperationResult().getSrvData();
                            // A missing payload or a missing list still reaches the view, as an
                            // empty list, so the view always gets a list to show.
                            view.showAppointRecords(data != null && data.getData() != null ? data.getData()
                                    : new ArrayList<AppointHistoryRes.DataBean>());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.processError(throwable.getMessage());
                        }
                    }
                });
    }
}
