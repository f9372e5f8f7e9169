/*
 * Sends the team requests and turns each response into a view call. Every request goes through
 * ResultTransformer. isSuccess then picks between the success path and showError, and message
 * picks the server's simple message or a fixed fallback text. loadTeamMembers also recomputes
 * captainState, which getCaptainState returns as of the last successful load. removeMember and
 * transferOrder keep no state.
 */
package com.taldanix.yjj.ntv.ui.team.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.RemoveMemReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskTransferReq;
import com.taldanix.yjj.ntv.http.task.model.TeamDataReq;
import com.taldanix.yjj.ntv.http.task.model.TeamDataRes;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.team.TeamContract;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The team list: loads the members of the signed-in master's team, removes a member and transfers
 * an order to a member. The view is kept from the constructor, as MyTeamActivity makes its own
 * instance besides the one BaseActivity attaches.
 */
public class MyTeamPresenter extends BasePresenter<TeamContract.IViewList> {

    /** Whether the signed-in master is the captain of the listed team. */
    private boolean captainState;

    public MyTeamPresenter(TeamContract.IViewList view) {
        this.view = view;
    }

    public boolean getCaptainState() {
        return captainState;
    }

    public void loadTeamMembers() {
        // userId is read once and captured by the callback, so the captain check compares against
        // the id the request was made for.
        final String userId = AccountManager.getInstance().getUserId();
        AppLike.api().getTeamData(new TeamDataReq(userId))
                .compose(ResultTransformer.<ResponseWrapper<List<TeamDataRes>>>create())
                .subscribe(new Action1<ResponseWrapper<List<TeamDataRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<TeamDataRes>> res) {
                        if (!isSuccess(res)) {
                            view.showError(message(res, "获取团队成员失败"));
                            return;
                        }
                        List<TeamDataRes> list = res.getOperationResult().getSrvData();
                        // A null list is treated as an empty team, so showTeams always receives a
                        // list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The flag is reset before the scan so a true value from an earlier load
                        // does not survive. It turns true only when the signed-in user's own entry
                        // has fiscaptain "1". Example: user a in [a (not captain), b (captain)]
                        // gives false.
                        captainState = false;
                        for (TeamDataRes member : list) {
                            if (userId != null && userId.equals(member.getFid()) && "1".equals(member.getFiscaptain())) {
                                captainState = true;
                            }
                        }
                        view.showTeams(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors show the fallback text plus the throwable's message;
                        // server-side failures above show only the server message or the fallback.
                        view.showError("获取团队成员失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * position and adapterPosition are handed back to the view when the server has removed the
     * member.
     */
    public void removeMember(String tid, String fid, final int position, final int adapterPosition) {
        AppLike.api().removeTeamMember(new RemoveMemReq(tid, fid))
                .compose(ResultTransformer.<ResponseWrapper>create())
                .subscribe(new Action1<ResponseWrapper>() {
                    @Override
                    public void call(ResponseWrapper res) {
                        if (isSuccess(res)) {
                            // position and adapterPosition are passed back unchanged; this
                            // presenter never touches the member list itself.
                            view.showMemberRemoved(position, adapterPosition);
                        } else {
                            view.showError(message(res, "移除成员失败"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError("移除成员失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Hands the order to the member fid; the view is told through showTransferDone when it is done.
     */
    public void transferOrder(String orderId, String fid) {
        AppLike.api().transferTask(new TaskTransferReq(orderId, fid))
                .compose(ResultTransformer.<ResponseWrapper>create())
                .subscribe(new Action1<ResponseWrapper>() {
                    @Override
                    public void call(ResponseWrapper res) {
                        if (isSuccess(res)) {
                            // The toast shows the server's message, or the fallback text when that
                            // message is missing, and showTransferDone follows it.
                            view.showToast(message(res, "转派成功"));
                            view.showTransferDone();
                        } else {
                            view.showError(message(res, "转派失败"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError("转派失败：" + throwable.getMessage());
                    }
                });
    }

    private static boolean isSuccess(ResponseWrapper res) {
        // A null response, a missing operationResult or a false flag all count as failure, so
        // callers reach getSrvData only after a non-null result.
        return res != null && res.getOperationResult() != null && res.getOperationResult().isIsSuccess();
    }

    private static String message(ResponseWrapper res, String fallback) {
        // Falls back whenever any link of the chain is null.
        if (res != null && res.getOperationResult() != null && res.getOperationResult().getSimpleMessage() != null) {
            return res.getOperationResult().getSimpleMessage();
        }
        return fallback;
    }
}
