/*
 * View contract that receives the entries of a feedback list response for display.
 */
package com.taldanix.yjj.ntv.ui.order.feedback.presenter;

import com.taldanix.yjj.ntv.http.task.model.FeedbackListRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface IFbListView extends IBaseView {
    void showFeedbackList(List<FeedbackListRes.DataBean> data);
}
