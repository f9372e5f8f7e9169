/*
 * Declares the Retrofit endpoints for account work: credential login and logout, registration,
 * requesting and checking an SMS code, password update and reset, and a user-exists lookup.
 * Retrofit generates the implementation. Each method returns a Call that has not been started; the
 * caller must execute or enqueue it. The declared response type decides how the body is converted.
 */
package com.taldanix.yjj.ntv.http.account;

import com.taldanix.yjj.ntv.http.account.model.AuthenticateResponse;
import com.taldanix.yjj.ntv.http.account.model.RegisterResponse;
import com.taldanix.yjj.ntv.http.account.model.UpdatePwdReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * Sends the four values as form-encoded fields. The overload below posts to the same path with
     * a map as the request body, which the Retrofit instance's converter turns into the payload.
     */
    @FormUrlEncoded
    @POST("auth/credentials")
    Call<AuthenticateResponse> login(@Field("userName") String userName,
                                     @Field("password") String password,
                                     @Field("deviceId") String deviceId,
                                     @Field("meta") String meta);

    @POST("auth/credentials")
    Call<AuthenticateResponse> login(@Body Map<String, Object> params);

    @GET("auth/logout")
    Call<ResponseBody> logout();

    /**
     * The leading slash makes Retrofit resolve this path from the host root. The other endpoints
     * are appended to the base URL's path instead.
     */
    @FormUrlEncoded
    @POST("/reguser")
    Call<RegisterResponse> register(@FieldMap Map<String, Object> params);


    /**
     * Calls the same endpoint as acquireSMS2. This version decodes the body into a wrapped list of
     * the model-package AcquireSMSResponse, while acquireSMS2 returns the raw body.
     */
    @GET("sms/code")
    Call<ResponseWrapper<List<com.taldanix.yjj.ntv.http.account.model.AcquireSMSResponse>>> acquireSMS(@Query("mobilePhone") String mobilePhone);

    @GET("sms/code")
    Call<ResponseBody> acquireSMS2(@Query("mobilePhone") String mobilePhone);

    @GET("sms/code/validate")
    Call<ResponseWrapper> validateSMSCode(@Query("mobilePhone") String mobilePhone,
                                                 @Query("authCode") String authCode);

    @FormUrlEncoded
    @POST("authuser/update")
    Call<ResponseWrapper> updatePwd(@Field("mobilePhone") String mobilePhone,
                                            @Field("activeCode") String activeCode,
                                            @Field("password") String password,
                                            @Field("ConfirmPassword") String confirmPwd);


    @POST("authuser/update")
    Call<ResponseWrapper> updatePwd(@Body UpdatePwdReq req);


    /**
     * The phone number is sent in the userName field, and the new password is sent under the key
     * Pwd.
     */
    @FormUrlEncoded
    @POST("authuser/resetpwd")
    Call<ResponseWrapper> resetPwd(@Field("userName") String mobile,
                                           @Field("activeCode") String activeCode,
                                           @Field("Pwd") String password);


    /**
     * Both values are placed into the URL path, where Retrofit URL-encodes them. The body is
     * decoded as a single boolean.
     */
    @GET("authuser/userexist/{UserName}/{CompanyId}")
    Call<Boolean> isUserExist(@Path("UserName") String username, @Path("CompanyId") String companyId);
}
