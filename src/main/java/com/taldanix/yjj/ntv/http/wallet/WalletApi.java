package com.taldanix.yjj.ntv.http.wallet;

import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;

import rx.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 钱包
 */

public interface WalletApi {
    //绑定银行卡
    @POST("bill/ydj_master?operationno=bindbankcard")
    Observable<ResponseWrapper> bindBankcard(@Body Map<String, Object> map);
    //获取银行卡列表
    @POST("bill/ydj_master?operationno=listbankcard")
    Observable<ResponseWrapper<List<Map>>> getBankcardList(@Body  Map<String, Object> map);
    //查询账户可提现余额
    @POST("dynamic/ydj_service?operationno=queryamount")
    Observable<ResponseWrapper<Map>> getAvailableAmountBalance(@Body  Map<String, Object> map);
    //交易查询
    @POST("dynamic/ydj_master?operationno=querytrans")
    Observable<ResponseWrapper<Map>> tranList(@Body  Map<String, Object> map);
    //解除绑定银行卡
    @POST("bill/ydj_master?operationno=unbindbankcard")
    Observable<ResponseWrapper> unbindcard(@Body  Map<String, Object> map);
    //提现
    @POST("dynamic/ydj_service?operationno=takecash")
    Observable<ResponseWrapper> withDraw(@Body Map<String, Object> map);
}
