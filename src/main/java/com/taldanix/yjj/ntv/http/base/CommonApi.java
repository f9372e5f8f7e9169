/*
 * Retrofit interface with two calls, each returning an Rx Observable of ResponseWrapper; both
 * paths are relative, so they resolve against the base URL of the creating Retrofit, and the POST
 * fixes its query parameters in the path.
 */
package com.taldanix.yjj.ntv.http.base;

import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SystemInfo;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonApi {
    @GET("company/list.json")
    Observable<ResponseWrapper<CompanyListRes>> getCompanyList();
    @POST("dynamic/sys_mainfw?operationno=getsysinfo&format=json")
    Observable<ResponseWrapper<SystemInfo>> getSystemInfo();
}
