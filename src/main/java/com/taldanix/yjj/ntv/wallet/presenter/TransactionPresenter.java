/*
 * Requests one page of a user's wallet transactions, optionally filtered, and passes the rows to
 * the view along with the loadMore flag that the caller supplied.
 */
package com.taldanix.yjj.ntv.wallet.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.wallet.view.ITrans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 交易查询：按页取交易记录，可按类型筛选
 */
public class TransactionPresenter {
    private ITrans view;

    public TransactionPresenter(ITrans view) {
        this.view = view;
    }

    /**
     * @param filter   筛选值，null 为全部
     * @param loadMore true 为加载下一页
     */
    public void loadTransactions(int page, int pageSize, String userId, String filter, final boolean loadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        map.put("userId", userId);
        // A null filter is still put in the map, as a key with a null value.
        map.put("filter", filter);
        AppLike.walletApi().tranList(map)
                .compose(new ResponseTransformer<Map>())
                .subscribe(new Subscriber<ResponseWrapper<Map>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseWrapper<Map> res) {
                        Map srvData = res.getOperationResult().getSrvData();
                        // The rows sit under the data key of srvData; a null srvData or a missing
                        // data entry yields an empty list.
                        List<Map> list = srvData == null ? null : (List<Map>) srvData.get("data");
                        // loadMore is passed back unchanged, so the view can tell a next page
                        // apart from a first load.
                        view.showTransactions(list == null ? new ArrayList<Map>() : list, loadMore);
                    }
                });
    }
}
