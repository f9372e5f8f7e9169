package com.taldanix.yjj.ntv.ui.home.child.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.ConfirmOrderReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskListReq;
import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.ui.home.child.ITabView;

import rx.functions.Action1;

/**
 * 一个订单标签的数据：按类型分页取订单（每页 PAGE_SIZE 条），以及从列表接单。
 * 第一页先交出上次缓存的列表，取到后替换并重新缓存；后面的页追加。
 */
public class TaskListPresenter {

    public static final int PAGE_SIZE = 10;

    private ITabView view;

    public TaskListPresenter(ITabView view) {
        this.view = view;
    }

    private static String cacheKey(String operationType) {
        return CacheKeys.of("orders_" + operationType);
    }

    public void loadTasks(final int pageIndex, final String operationType) {
        if (pageIndex == 1) {
            ApiClient.getInstance().getCache(cacheKey(operationType), TaskListRes.class)
                    .subscribe(new Action1<ApiResponse<TaskListRes>>() {
                        @Override
                        public void call(ApiResponse<TaskListRes> res) {
                            if (res.hasData()) {
                                view.setCache(res.getData());
                            } else {
                                view.loadCache();
                            }
                        }
                    });
        }
        AppLike.api().getOrdersByType(operationType, "json", new TaskListReq(operationType, pageIndex, PAGE_SIZE))
                .compose(ResultTransformer.<ResponseWrapper<TaskListRes>>create())
                .subscribe(new Action1<ResponseWrapper<TaskListRes>>() {
                    @Override
                    public void call(ResponseWrapper<TaskListRes> res) {
                        ResponseWrapper.OperationResultBean<TaskListRes> result = res.getOperationResult();
                        boolean success = result != null && result.isIsSuccess() && result.getSrvData() != null
                                && result.getSrvData().getData() != null;
                        String message = success ? null : "获取订单失败："
                                + (result != null && result.getSimpleMessage() != null ? result.getSimpleMessage() : "数据错误");
                        if (pageIndex == 1) {
                            if (success) {
                                ApiClient.getInstance().put(cacheKey(operationType), result.getSrvData());
                            }
                            view.onTaskListResult(success, message, success ? result.getSrvData() : null);
                        } else if (success) {
                            view.appendTasks(result.getSrvData().getData(), pageIndex);
                        } else {
                            view.processError(message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLike.log("failed to get orders of " + operationType + ": " + throwable);
                        if (pageIndex == 1) {
                            view.onTaskListResult(false, "获取订单失败，请检查网络", null);
                        } else {
                            view.processError("获取订单失败，请检查网络");
                        }
                    }
                });
    }

    public void refresh(String operationType) {
        loadTasks(1, operationType);
    }

    /**
     * 接单：成功后订单进入待预约，界面经 onOrderAccepted 切到待预约标签并重新加载本标签。
     */
    public void acceptOrder(String orderId) {
        view.processSubmitting("正在接单...", false);
        AppLike.api().confirmOrder(new ConfirmOrderReq(orderId))
                .compose(ResultTransformer.<ResponseWrapper>create())
                .subscribe(new Action1<ResponseWrapper>() {
                    @Override
                    public void call(ResponseWrapper res) {
                        view.processSubmitResponsed();
                        ResponseWrapper.OperationResultBean result = res.getOperationResult();
                        if (result != null && result.isIsSuccess()) {
                            view.showToast("接单成功");
                            view.onOrderAccepted(result.getSimpleMessage());
                        } else {
                            view.processError("接单失败："
                                    + (result != null && result.getSimpleMessage() != null ? result.getSimpleMessage() : "数据错误"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.processSubmitResponsed();
                        view.processError("接单失败，请检查网络");
                    }
                });
    }
}
