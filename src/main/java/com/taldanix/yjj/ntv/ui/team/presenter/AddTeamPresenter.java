/*
 * Builds a search request for a phone number and reports the outcome to the view. The response
 * passes through ResultTransformer first. A non-empty result list goes to showSearchResult and
 * every other outcome to showError. The view is set directly on the field in the constructor.
 */
package com.taldanix.yjj.ntv.ui.team.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SeachUserRes;
import com.taldanix.yjj.ntv.http.task.model.SearchUserReq;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.team.TeamContract;

import java.util.List;

import rx.functions.Action1;

/**
 * Finds masters by phone number for AddTeamActivity.
 */
public class AddTeamPresenter extends BasePresenter<TeamContract.IViewAddMember> {

    public AddTeamPresenter(TeamContract.IViewAddMember view) {
        this.view = view;
    }

    /**
     * Shows the masters found; none found, or a failed request, goes to showError.
     */
    public void searchUser(String phone) {
        SearchUserReq req = new SearchUserReq();
        req.setFromId("ydj_master");
        req.setOperationNo("AddBySearch");
        req.setSimpleData(new SearchUserReq.SimpleDataBean(phone));
        AppLike.api().searchUser(req)
                .compose(ResultTransformer.<ResponseWrapper<List<SeachUserRes>>>create())
                .subscribe(new Action1<ResponseWrapper<List<SeachUserRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<SeachUserRes>> res) {
                        // The view may be gone when the response arrives; the result is then
                        // dropped.
                        if (view == null) {
                            return;
                        }
                        // srvData is read only when operationResult exists, which avoids a null
                        // dereference; the same check guards the message passed to showError.
                        List<SeachUserRes> list = res.getOperationResult() == null ? null
                                : res.getOperationResult().getSrvData();
                        // Four cases end in showError: no operationResult (the message passed is
                        // null), a false success flag, a null list or an empty list. For the last
                        // two the server's simple message is passed even though the call
                        // succeeded, and it may be null.
                        if (res.getOperationResult() == null || !res.getOperationResult().isIsSuccess()
                                || list == null || list.isEmpty()) {
                            view.showError(res.getOperationResult() == null ? null
                                    : res.getOperationResult().getSimpleMessage());
                        } else {
                            view.showSearchResult(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.showError(throwable.getMessage());
                        }
                    }
                });
    }
}
