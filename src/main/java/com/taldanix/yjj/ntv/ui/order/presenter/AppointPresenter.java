package com.taldanix.yjj.ntv.ui.order.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.AppointOrderReq;
import com.taldanix.yjj.ntv.http.task.model.PresetTagReq;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IAppoint;

import java.util.List;

import rx.functions.Action1;

/**
 * Appointments: submits an appointment (made or failed) and loads the preset reasons for a failed
 * one.
 */
public class AppointPresenter extends BasePresenter<IAppoint> {
    /** Name of the preset tags offered as reasons for a failed appointment. */
    static final String FAILED_TAGS = "预约失败标签";

    public AppointPresenter(IAppoint view) {
        attachView(view);
    }

    public void loadPresetTags() {
        AppLike.api().getTagsByName(new PresetTagReq(FAILED_TAGS))
                .compose(new ResponseTransformer<List<PresetTagRes>>())
                .subscribe(new Action1<ResponseWrapper<List<PresetTagRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<PresetTagRes>> res) {
                        if (view != null && res.getOperationResult().getSrvData() != null) {
                            view.showPresetTags(res.getOperationResult().getSrvData());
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

    /**
     * billData is the JSON array of appointment bills; isSuccess tells a made appointment from a
     * failed one. The view hears showSuccess once the server has taken it.
     */
    @SuppressWarnings("unchecked")
    public void submitAppoint(String billData, String remindFlag, boolean isSuccess) {
        view.processSubmitting("正在提交...", false);
        AppLike.api().appointOrder(new AppointOrderReq(billData, remindFlag, isSuccess))
                .compose(new ResponseTransformer())
                .subscribe(new Action1<ResponseWrapper>() {
                    @Override
                    public void call(ResponseWrapper res) {
                        if (view != null) {
                            view.processSubmitResponsed();
                            String message = res.getOperationResult().getSimpleMessage();
                            view.showToast(message != null ? message : "提交成功");
                            view.showSuccess();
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
