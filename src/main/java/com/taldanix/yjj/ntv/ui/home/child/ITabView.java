/*
 * Callbacks through which task-list results reach a tab view: an accepted order, a full
 * replacement list, or one more page to append.
 */
package com.taldanix.yjj.ntv.ui.home.child;

import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.ui.base.ICachedView;

import java.util.List;

public interface ITabView extends ICachedView<TaskListRes>{


    void onOrderAccepted(String message);


    void appendTasks(List<TaskListRes.DataBean> data, int pageIndex);


    void onTaskListResult(boolean isSuccess, String message, TaskListRes data);
}
