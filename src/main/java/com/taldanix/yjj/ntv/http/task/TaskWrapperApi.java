/*
 * Declares the Retrofit endpoints the app calls for service orders, feedback, master profiles,
 * teams, schedules and file info. Each method maps to a POST or GET whose path and query string
 * pick a backend operation, and sends its request object, if it has one, as the body. Each returns
 * an rx Observable that issues the call when it is subscribed. Most responses are declared as a
 * ResponseWrapper with a typed payload. A few use the raw wrapper, and getFBCount uses none.
 */
package com.taldanix.yjj.ntv.http.task;

import com.taldanix.yjj.ntv.http.task.model.AlterPwdReq;
import com.taldanix.yjj.ntv.http.task.model.AppointHistoryReq;
import com.taldanix.yjj.ntv.http.task.model.AppointHistoryRes;
import com.taldanix.yjj.ntv.http.task.model.AppointOrderReq;
import com.taldanix.yjj.ntv.http.task.model.AuthStatus;
import com.taldanix.yjj.ntv.http.task.model.CirtificationAlterReq;
import com.taldanix.yjj.ntv.http.task.model.CirtificationReq;
import com.taldanix.yjj.ntv.http.task.model.CirtificationRes;
import com.taldanix.yjj.ntv.http.task.model.CommentReq;
import com.taldanix.yjj.ntv.http.task.model.CommentRes;
import com.taldanix.yjj.ntv.http.task.model.CommonQueryReq;
import com.taldanix.yjj.ntv.http.task.model.ConfirmOrderReq;
import com.taldanix.yjj.ntv.http.task.model.DoneServiceDetailReq;
import com.taldanix.yjj.ntv.http.task.model.DoneServiceDetailRes;
import com.taldanix.yjj.ntv.http.task.model.FBDetailReq;
import com.taldanix.yjj.ntv.http.task.model.FBDetailRes;
import com.taldanix.yjj.ntv.http.task.model.FeedbackListRes;
import com.taldanix.yjj.ntv.http.task.model.FeedbackReq;
import com.taldanix.yjj.ntv.http.task.model.FileInfoReq;
import com.taldanix.yjj.ntv.http.task.model.GetMasterDataReq;
import com.taldanix.yjj.ntv.http.task.model.GetQrDataReq;
import com.taldanix.yjj.ntv.http.task.model.ImgSignRes;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.MasterDetail;
import com.taldanix.yjj.ntv.http.task.model.MasterDetailReq;
import com.taldanix.yjj.ntv.http.task.model.PresetTagReq;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.http.task.model.QrDataRes;
import com.taldanix.yjj.ntv.http.task.model.QueryProfileRes;
import com.taldanix.yjj.ntv.http.task.model.QueryRemindFlagRes;
import com.taldanix.yjj.ntv.http.task.model.QueryServiceItemRes;
import com.taldanix.yjj.ntv.http.task.model.QuerySexRes;
import com.taldanix.yjj.ntv.http.task.model.QueryWorkYearsRes;
import com.taldanix.yjj.ntv.http.task.model.RefuseReq;
import com.taldanix.yjj.ntv.http.task.model.RemoveMemReq;
import com.taldanix.yjj.ntv.http.task.model.ReportWorkDoneReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SchedualDataReq;
import com.taldanix.yjj.ntv.http.task.model.SchedualDataRes;
import com.taldanix.yjj.ntv.http.task.model.SeachUserRes;
import com.taldanix.yjj.ntv.http.task.model.SearchUserReq;
import com.taldanix.yjj.ntv.http.task.model.SubFbReq;
import com.taldanix.yjj.ntv.http.task.model.SubFbRes;
import com.taldanix.yjj.ntv.http.task.model.SystemInfo;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailReq;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailRes;
import com.taldanix.yjj.ntv.http.task.model.TaskListReq;
import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes;
import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes2;
import com.taldanix.yjj.ntv.http.task.model.TaskTransferReq;
import com.taldanix.yjj.ntv.http.task.model.TeamDataReq;
import com.taldanix.yjj.ntv.http.task.model.TeamDataRes;
import com.taldanix.yjj.ntv.http.task.model.TeamDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations. A method here changes behaviour only
 * through its annotation values and its parameter and return types.
 */
public interface TaskWrapperApi
{
    /**
     * The operation and format come from the caller rather than from the URL. Retrofit leaves out
     * a query parameter whose value is null, so passing null drops that key from the request.
     */
    @POST("bill/ydj_service")
    Observable<ResponseWrapper<TaskListRes>> getOrdersByType(
            @Query("operationno") String operationNo,
            @Query("format") String format,
            @Body TaskListReq orderReq);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL. fileId is URL-encoded into its path segment.
     */
    @GET("/fileinfo/{fileId}/0")
    Observable<ResponseWrapper<List<ImgSignRes>>> getImageSignInfo(@Path("fileId")
                                                                            String fileId);

    /**
     * Returns the same type as getImageSignInfo, but the file is described by a request body
     * instead of a path segment. This path is also rooted at the host.
     */
    @POST("/fileinfo")
    Observable<ResponseWrapper<List<ImgSignRes>>> getImageSignInfo2(@Body FileInfoReq fileInfo);

    /**
     * The method takes no parameters, so this POST has no body object.
     */
    @POST("dynamic/sys_mainfw?operationno=getsysinfo&format=json")
    Observable<ResponseWrapper<SystemInfo>> getSystemInfo();

    @POST("bill/ydj_service?operationno=getservicedetail&format=json")
    Observable<ResponseWrapper<TaskDetailRes>> getServiceDetail(
            @Body TaskDetailReq req);

    @POST("bill/ydj_service?operationno=getfinishservicedetail&format=json")
    Observable<ResponseWrapper<DoneServiceDetailRes>> getDoneServiceDetail(@Body DoneServiceDetailReq req);

    @POST("bill/ydj_service?operationno=getWeChatCode&format=json")
    Observable<ResponseWrapper<QrDataRes>> getQrCode(@Body GetQrDataReq getQrDataReq);

    @POST("bill/ydj_service?operationno=serviceprogress&format=json")
    Observable<ResponseWrapper<TaskProgressRes>> getProgress(
            @Body TaskDetailReq req);

    /**
     * Uses the same endpoint and body as getProgress. Only the declared type differs, so the
     * payload is parsed as a list of TaskProgressRes2 instead of one TaskProgressRes.
     */
    @POST("bill/ydj_service?operationno=serviceprogress&format=json")
    Observable<ResponseWrapper<List<TaskProgressRes2>>> getProgress2(
            @Body TaskDetailReq req);


    /**
     * The raw ResponseWrapper gives no type argument, so no payload type is declared for this
     * call.
     */
    @POST("dynamic/sys_mainfw?operationno=modifypwd&format=json")
    Observable<ResponseWrapper> alterPwd(
            @Body AlterPwdReq req);


    /**
     * Uses the same save operation as updateUserInfo, but adds an App=v1 query parameter and takes
     * a CirtificationReq body.
     */
    @POST("bill/ydj_master?operationno=save&App=v1&format=json")
    Observable<ResponseWrapper<List<CirtificationRes>>> applyAuth(
            @Body CirtificationReq cirtificationReq);

    @POST("list/ser_servicefeed?operationno=getdetail&format=json")
    Observable<ResponseWrapper<FBDetailRes>> getFBDeitail(@Body FBDetailReq fbDetailReq);

    @POST("bill/ser_servicefeed?operationno=getdata&format=json")
    Observable<ResponseWrapper<FeedbackListRes>> getFBList(@Body FeedbackReq feedbackReq);

    /**
     * The response is parsed straight into FeecbackCount with no ResponseWrapper around it.
     */
    @POST("bill/ser_servicefeed?operationno=getcount&format=json")
    Observable<FeecbackCount> getFBCount(
            @Body FeecbackCountReq feecbackCountReq);

    /**
     * The URL carries only format, so unlike the other ydj_service calls no operationno is set by
     * the query string here.
     */
    @POST("bill/ydj_service?format=json")
    Observable<ResponseWrapper> appointOrder(
            @Body AppointOrderReq appointOrderReq);

    /**
     * The leading slash roots this path at the host, not under the base URL's path.
     */
    @POST("/bill/ydj_service?operationno=setstatus03&format=json")
    Observable<ResponseWrapper> confirmOrder(@Body ConfirmOrderReq confirmOrderReq);

    @POST("bill/ydj_service?operationno=transferservice&format=json")
    Observable<ResponseWrapper> transferTask(@Body
                                                 TaskTransferReq req);

    @POST("bill/ydj_service?operationno=servicebespeak&format=json")
    Observable<ResponseWrapper<AppointHistoryRes>> getRecords(
            @Body AppointHistoryReq appointHistoryReq);

    @POST("bill/sys_schedule?operationNo=getScheduleTimeListByDay&format=json")
    Observable<ResponseWrapper<SchedualDataRes>> getSchedualerData(
            @Body SchedualDataReq schedualDataReq);

    @POST("bill/ydj_master?operationno=getdata&format=json")
    Observable<ResponseWrapper<MasterDataRes>> getMasterData(
            @Body GetMasterDataReq getMasterDataReq);

    /**
     * The operationno in the URL, not the body type, decides which lookup runs.
     * getTeamDataByTeamId sends the same TeamDataReq but expects one TeamDetailResponse, while
     * this call expects a list.
     */
    @POST("bill/ydj_team?operationno=getTeamInMasterByMId&format=json")
    Observable<ResponseWrapper<List<TeamDataRes>>> getTeamData(
            @Body TeamDataReq teamDataReq);

    @POST("bill/ydj_team?operationno=getdataByTid&format=json")
    Observable<ResponseWrapper<TeamDetailResponse>> getTeamDataByTeamId(
            @Body TeamDataReq teamDataReq);

    /**
     * Five methods here post the same CommonQueryReq body to ydj_master querycombo. The declared
     * payload type alone decides how each response is parsed, so the request contents must match
     * the type the method expects.
     */
    @POST("bill/ydj_master?operationno=querycombo&format=json")
    Observable<ResponseWrapper<AuthStatus>> queryAuthStatus(
            @Body CommonQueryReq commonQueryReq);

    @POST("bill/ydj_master?operationno=querycombo&format=json")
    Observable<ResponseWrapper<QueryProfileRes>> queryProfile(
            @Body CommonQueryReq commonQueryReq);
    @POST("bill/ydj_master?operationno=querycombo&format=json")
    Observable<ResponseWrapper<QuerySexRes>> querySexTable(
            @Body CommonQueryReq commonQueryReq);

    @POST("bill/ydj_master?operationno=querycombo&format=json")
    Observable<ResponseWrapper<QueryWorkYearsRes>> queryWorkyears(
            @Body CommonQueryReq commonQueryReq);

    /**
     * Uses the same URL as applyAuth without App=v1, and takes an alteration request as its body.
     */
    @POST("bill/ydj_master?operationno=save&format=json")
    Observable<ResponseWrapper<List<CirtificationRes>>> updateUserInfo(
            @Body CirtificationAlterReq cirtificationAlterReq);

    @POST("bill/ydj_service?operationno=evaluateservice&format=json")
    Observable<ResponseWrapper<CommentRes>> getComment(
            @Body CommentReq commentReq);

    /**
     * Saves feedback on the same ser_servicefeed resource that getFBList and getFBCount read from.
     */
    @POST("bill/ser_servicefeed?operationno=save&format=json")
    Observable<ResponseWrapper<List<SubFbRes>>> submitFeedback(
            @Body SubFbReq subFbReq);

    @POST("bill/ydj_service?operationno=setstatus04&format=json")
    Observable<ResponseWrapper> applyRefuseOrder(@Body RefuseReq
                                                         refuseReq);

    /**
     * Queries the detail of the selected master.
     * @param mdetailReq
     * @return
     */
    @POST("/dynamic/ydj_master?operationno=InitBill")
    Observable<ResponseWrapper<MasterDetail>> getMasterDetail(
            @Body MasterDetailReq mdetailReq);

    @POST("bill/ydj_master?operationno=AddBySearch&format=json")
    Observable<ResponseWrapper<List<SeachUserRes>>> searchUser(
            @Body SearchUserReq searchReq);

    @POST("bill/ydj_master?operationno=querycombo&format=json")
    Observable<ResponseWrapper<QueryServiceItemRes>> queryServiceItem(
            @Body CommonQueryReq commonQueryReq);

    /**
     * Calls querycombo on sys_schedule rather than ydj_master, with the same CommonQueryReq body
     * type.
     */
    @POST("bill/sys_schedule?operationno=querycombo&format=json")
    Observable<ResponseWrapper<QueryRemindFlagRes>> queryRemindFlag(
            @Body CommonQueryReq commonQueryReq);

    /**
     * Both the request and the payload are untyped maps, so no field names are checked at compile
     * time. Callers must cast the values they read from the result.
     */
    @POST("bill/ydj_service?operationno=listservicechange")
    Observable<ResponseWrapper<Map<String, Object>>> bootList(@Body Map<String, Object> req);

    /**
     * The leading slash roots this path at the host.
     */
    @POST("/bill/ydj_service?operationno=getpresetdata&format=json")
    Observable<ResponseWrapper<List<PresetTagRes>>> getTagsByName(
            @Body PresetTagReq req);

    /**
     * Like bootList, this call takes an untyped map and adds no format query parameter.
     */
    @POST("bill/ydj_service?operationno=push2servicechange")
    Observable<ResponseWrapper> pushToServiceChange(@Body Map<String, Object> req);

    @POST("bill/ydj_service?operationno=setstatus09&format=json")
    Observable<ResponseWrapper> reportWorkDone(
            @Body ReportWorkDoneReq req);

    /**
     * The leading slash roots this path at the host, unlike the other ydj_team calls.
     */
    @POST("/bill/ydj_team?operationno=delmember&format=json")
    Observable<ResponseWrapper> removeTeamMember(
            @Body RemoveMemReq req);
}
