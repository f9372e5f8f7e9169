/*
 * View contract that receives one done-service detail response to display.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.DoneServiceDetailRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface IQueryDoneView extends IBaseView {
    void showDoneServiceDetail(DoneServiceDetailRes data);
}
