/*
 * View contract that receives the preset tags the feedback report screen should offer.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface IFeedbackReport extends IBaseView {
    void showFeedbackTags(List<PresetTagRes> list);
}
