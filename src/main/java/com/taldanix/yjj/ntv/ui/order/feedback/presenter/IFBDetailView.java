/*
 * View contract through which a feedback detail response is handed over for display.
 */
package com.taldanix.yjj.ntv.ui.order.feedback.presenter;

import com.taldanix.yjj.ntv.http.task.model.FBDetailRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface IFBDetailView extends IBaseView {
    void showFeedbackDetail(FBDetailRes fBDetailRes);
}
