/*
 * View contract that receives the preset tags for its done-tags list.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface IDoneReport extends IBaseView {
    void showDoneTags(List<PresetTagRes> list);
}
