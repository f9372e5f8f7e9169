package com.taldanix.yjj.ntv.ui.home;

import android.content.Context;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;

import rx.functions.Action1;

/**
 * 主页面的初始化：先取回技师主数据（缓存在 ApiClient 的 "masterData" 下，认证状态和订单列表都读它），
 * 取到后通知界面 onInitSuccess。
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(Context context, IHomeView view) {
        this.view = view;
    }

    @Override
    public void init() {
        AccountManager.getInstance().refreshMasterData()
                .compose(ResultTransformer.<ResponseWrapper<MasterDataRes>>create())
                .subscribe(new Action1<ResponseWrapper<MasterDataRes>>() {
                    @Override
                    public void call(ResponseWrapper<MasterDataRes> res) {
                        if (view == null) {
                            return;
                        }
                        if (res.getOperationResult() != null && res.getOperationResult().isIsSuccess()) {
                            view.onInitSuccess();
                        } else {
                            view.showToast("获取个人信息失败："
                                    + (res.getOperationResult() != null ? res.getOperationResult().getSimpleMessage() : ""));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLike.log("failed to get master data: " + throwable);
                        if (view != null) {
                            view.showToast("获取个人信息失败，请检查网络");
                        }
                    }
                });
    }
}
