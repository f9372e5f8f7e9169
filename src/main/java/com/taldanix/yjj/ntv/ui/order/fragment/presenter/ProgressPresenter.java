package com.taldanix.yjj.ntv.ui.order.fragment.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailReq;
import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes2;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.fragment.IProgressView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Loads the progress timeline of one order.
 */
public class ProgressPresenter extends BasePresenter<IProgressView> {

    public ProgressPresenter(IProgressView view) {
        attachView(view);
    }

    public void loadProgress(String orderId) {
        view.processContentLoading();
        AppLike.api().getProgress2(new TaskDetailReq(orderId))
                .compose(new ResponseTransformer<List<TaskProgressRes2>>())
                .subscribe(new Action1<ResponseWrapper<List<TaskProgressRes2>>>() {
                    @Override
                    public void call(ResponseWrapper<List<TaskProgressRes2>> res) {
                        if (view != null) {
                            List<TaskProgressRes2> items = res.getOperationResult().getSrvData();
                            view.processContentLoaded();
                            view.showProgress(items != null ? items : new ArrayList<TaskProgressRes2>());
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
