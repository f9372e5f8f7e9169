package com.taldanix.yjj.ntv.ui.order.feedback.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.FeedbackListRes;
import com.taldanix.yjj.ntv.http.task.model.FeedbackReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Loads one page of an order's feedback into the list view.
 */
public class FeedbackListPresenter extends BasePresenter<IFbListView> {

    public FeedbackListPresenter(IFbListView view) {
        attachView(view);
    }

    public void loadFeedbackList(FeedbackReq feedbackReq) {
        AppLike.api().getFBList(feedbackReq)
                .compose(new ResponseTransformer<FeedbackListRes>())
                .subscribe(new Action1<ResponseWrapper<FeedbackListRes>>() {
                    @Override
                    public void call(ResponseWrapper<FeedbackListRes> res) {
                        FeedbackListRes data = res.getOperationResult().getSrvData();
                        if (view != null) {
                            view.showFeedbackList(data == null || data.getData() == null
                                    ? new ArrayList<FeedbackListRes.DataBean>() : data.getData());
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
