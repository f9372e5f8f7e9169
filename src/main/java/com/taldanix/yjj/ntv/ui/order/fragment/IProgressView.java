package com.taldanix.yjj.ntv.ui.order.fragment;

import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes2;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

/**
 * View that renders the entries of a task's progress timeline.
 */
public interface IProgressView extends IBaseView {
  void showProgress(List<TaskProgressRes2> timelineItems);
}
