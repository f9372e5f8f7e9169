/*
 * View contract that receives the list of appointment history entries to display.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.AppointHistoryRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface IAppointRecordsView extends IBaseView {
    void showAppointRecords(List<AppointHistoryRes.DataBean> list);
}
