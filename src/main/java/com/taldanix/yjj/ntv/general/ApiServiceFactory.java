/*
 * Keeps one shared Service whose methods turn plain arguments into a request object and hand it to
 * AppLike.api(). The Observable from that call comes back unchanged, so the caller still picks its
 * own schedulers.
 */
package com.taldanix.yjj.ntv.general;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.GetMasterDataReq;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SimpleData;

import rx.Observable;

/**
 * Gives the service calls that take plain values and build the request body themselves.
 */
public class ApiServiceFactory {
    /**
     * Built once when the class loads, so every getService call returns this same object and
     * nothing ever replaces it.
     */
    private static final Service service = new Service();

    public static Service getService() {
        return service;
    }

    public static class Service {
        /**
         * The technician's own record. userId is the user's id and billNo the bill number, empty
         * for the user's own master data.
         */
        public Observable<ResponseWrapper<MasterDataRes>> getMasterData(String userId, String billNo) {
            // Only simpleData is set here, so fromId and operationNo keep the defaults of
            // GetMasterDataReq.
            GetMasterDataReq req = new GetMasterDataReq();
            req.setSimpleData(new SimpleData(billNo, userId));
            return AppLike.api().getMasterData(req);
        }
    }
}
