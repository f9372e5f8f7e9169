/*
 * View contract for the appointment screen; the presenter hands it the preset tags to show.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface IAppoint extends IBaseView {
    void showPresetTags(List<PresetTagRes> list);
}
