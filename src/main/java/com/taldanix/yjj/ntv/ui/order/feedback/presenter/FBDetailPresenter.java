package com.taldanix.yjj.ntv.ui.order.feedback.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.FBDetailReq;
import com.taldanix.yjj.ntv.http.task.model.FBDetailRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;

import rx.functions.Action1;

/**
 * Loads one feedback bill into the detail view.
 */
public class FBDetailPresenter extends BasePresenter<IFBDetailView> {

    public FBDetailPresenter(IFBDetailView view) {
        attachView(view);
    }

    public void loadFeedbackDetail(String id) {
        view.showLoadingDialog();
        AppLike.api().getFBDeitail(new FBDetailReq(id))
                .compose(new ResponseTransformer<FBDetailRes>())
                .subscribe(new Action1<ResponseWrapper<FBDetailRes>>() {
                    @Override
                    public void call(ResponseWrapper<FBDetailRes> res) {
                        if (view != null) {
                            view.hideLoadingDialog();
                            view.showFeedbackDetail(res.getOperationResult().getSrvData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.hideLoadingDialog();
                            view.processError(throwable.getMessage());
                        }
                    }
                });
    }
}
