package com.taldanix.yjj.ntv.signalR;

import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.bean.NoteBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 消息中心的服务端方法，SignalRConnection 建立，SignalRClient 调用。
 */
interface MessageHubApi {

    /**
     * 一页消息。字段：qid（ydj_service 订单动态，y-notice 公告，y-alarm 提醒）、pageIndex、pageSize、havRead。
     */
    @POST("msghub/getmessages")
    Observable<Messages> getMessages(@Body Map<String, Object> req);

    /**
     * 公告正文。字段：msgId。
     */
    @POST("msghub/getmessagebody")
    Observable<List<NoteBody>> getMessageBody(@Body Map<String, Object> req);

    /**
     * 标记已读/未读。字段：msgId、havRead。
     */
    @POST("msghub/setread")
    Call<ResponseWrapper> setRead(@Body Map<String, Object> req);

    /**
     * 记下已看过的最新提醒。字段：msgId。
     */
    @POST("msghub/updatelastnoticeid")
    Call<ResponseWrapper> updateLastNoticeId(@Body Map<String, Object> req);

    /**
     * 邀请师傅加入团队。字段：masterId、teamId。
     */
    @POST("msghub/addteammember")
    Observable<ResponseWrapper> addTeamMember(@Body Map<String, Object> req);

    /**
     * 答复团队邀请。字段：teamId、accept、userId。
     */
    @POST("msghub/jointeam")
    Observable<ResponseWrapper> joinTeam(@Body Map<String, Object> req);
}
