package com.taldanix.yjj.ntv.ui.order.fragment;

import com.taldanix.yjj.ntv.http.task.model.TaskDetailRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * View for a task's detail, plus tip and error messages.
 */
public interface IDetailView extends IBaseView {
    public void showAccepted(String orderId);

    public void showError(String error);

    public void showDetail(TaskDetailRes detailData);
}
