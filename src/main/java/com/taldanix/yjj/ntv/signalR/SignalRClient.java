/*
 * Wraps the message hub calls in static helpers that build each request map and fetch the hub from
 * the SignalRConnection singleton on every call. The three message lists share one private
 * getMessages and differ only in qid. Methods that return an Observable pass through onMain.
 * setMessageRead sends in the background and ignores the answer. markRead and updateLastNoticeId
 * block through execute and reduce the answer to a boolean.
 */
package com.taldanix.yjj.ntv.signalR;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.bean.NoteBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;

/**
 * 消息中心的调用。返回 Observable 的方法在 io 线程请求，在主线程交付结果。
 */
public class SignalRClient {

    /** 订单动态 */
    public static final String QID_ORDER = "ydj_service";
    /** 公告 */
    public static final String QID_NOTE = "y-notice";
    /** 提醒 */
    public static final String QID_NOTICE = "y-alarm";

    /**
     * The hub is looked up on every call rather than cached, so each request uses whatever hub the
     * connection singleton holds at that moment.
     */
    private static MessageHubApi hub() {
        return SignalRConnection.getInstance().getHub();
    }

    /**
     * Every Observable method goes through this helper, so they all share one ResultTransformer.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.compose(ResultTransformer.<T>create());
    }

    private static Observable<Messages> getMessages(String qid, int pageIndex, int pageSize, boolean havRead) {
        // The keys must match the field names the hub expects. The page numbers and havRead go in
        // as boxed values.
        Map<String, Object> req = new HashMap<>();
        req.put("qid", qid);
        req.put("pageIndex", pageIndex);
        req.put("pageSize", pageSize);
        req.put("havRead", havRead);
        return onMain(hub().getMessages(req));
    }

    /**
     * 订单动态的一页：havRead 为 false 取未读的，为 true 取已读的。
     */
    public static Observable<Messages> getMessages(int pageIndex, int pageSize, boolean havRead) {
        return getMessages(QID_ORDER, pageIndex, pageSize, havRead);
    }

    /**
     * 公告的一页，未读或已读。
     */
    public static Observable<Messages> getNotes(int pageIndex, int pageSize, boolean havRead) {
        return getMessages(QID_NOTE, pageIndex, pageSize, havRead);
    }

    /**
     * 提醒的一页，未读或已读。
     */
    public static Observable<Messages> getNotices(int pageIndex, int pageSize, boolean havRead) {
        return getMessages(QID_NOTICE, pageIndex, pageSize, havRead);
    }

    /**
     * 公告正文的各段，按顺序。
     */
    public static Observable<List<NoteBody>> getNoteBody(String msgId) {
        Map<String, Object> req = new HashMap<>();
        req.put("msgId", msgId);
        return onMain(hub().getMessageBody(req));
    }

    /**
     * 在后台标记消息的已读状态，不等结果。
     */
    public static void setMessageRead(String msgId, boolean havRead) {
        // Each call creates a new Call, because a Retrofit Call can run only once. onResponse
        // ignores the answer, so a rejection from the server is dropped silently, and only a
        // network failure is logged.
        hub().setRead(readReq(msgId, havRead)).enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                AppLike.log("failed to mark message read: " + t.getMessage());
            }
        });
    }

    /**
     * 标记消息的已读状态并等待服务端答复，须在工作线程调用。返回服务端是否接受。
     */
    public static boolean markRead(String msgId, boolean havRead) {
        // Sends the same request as setMessageRead, but synchronously; it blocks until the server
        // answers or the call fails.
        return execute(hub().setRead(readReq(msgId, havRead)));
    }

    /**
     * 记下用户已看到的最新一条提醒，须在工作线程调用。返回服务端是否接受。
     */
    public static boolean updateLastNoticeId(String msgId) {
        Map<String, Object> req = new HashMap<>();
        req.put("msgId", msgId);
        return execute(hub().updateLastNoticeId(req));
    }

    /**
     * 邀请师傅加入团队。成功时发出 true；服务端拒绝时以它的提示作为错误。
     */
    public static Observable<Boolean> addTeamMember(String masterId, String teamId) {
        Map<String, Object> req = new HashMap<>();
        req.put("masterId", masterId);
        req.put("teamId", teamId);
        // The mapping runs on each answer. An exception thrown inside it reaches subscribers as
        // onError, carrying either the server's simpleMessage or "添加失败" when operationResult is
        // null.
        return onMain(hub().addTeamMember(req).map(new Func1<ResponseWrapper, Boolean>() {
            @Override
            public Boolean call(ResponseWrapper wrapper) {
                if (wrapper.getOperationResult() == null || !wrapper.getOperationResult().isIsSuccess()) {
                    throw new IllegalStateException(wrapper.getOperationResult() == null
                            ? "添加失败" : wrapper.getOperationResult().getSimpleMessage());
                }
                return true;
            }
        }));
    }

    /**
     * 答复团队邀请，accept 为 true 时加入。结果在主线程交付。
     */
    public static Observable<ResponseWrapper> joinTeam(String teamId, boolean accept, String userId) {
        Map<String, Object> req = new HashMap<>();
        req.put("teamId", teamId);
        req.put("accept", accept);
        req.put("userId", userId);
        return onMain(hub().joinTeam(req));
    }

    /**
     * Shared by setMessageRead and markRead, so both send the same msgId and havRead keys.
     */
    private static Map<String, Object> readReq(String msgId, boolean havRead) {
        Map<String, Object> req = new HashMap<>();
        req.put("msgId", msgId);
        req.put("havRead", havRead);
        return req;
    }

    private static boolean execute(Call<ResponseWrapper> call) {
        try {
            Response<ResponseWrapper> response = call.execute();
            // Returns true only when four things all hold: HTTP success, a non-null body, a
            // non-null operationResult, and isIsSuccess. For example, HTTP 200 with a null
            // operationResult gives false.
            return response.isSuccessful() && response.body() != null
                    && response.body().getOperationResult() != null
                    && response.body().getOperationResult().isIsSuccess();
        } catch (IOException e) {
            // Only IOException is caught and turned into false; any other exception from execute
            // reaches the caller.
            AppLike.log("message hub call failed: " + e.getMessage());
            return false;
        }
    }
}
