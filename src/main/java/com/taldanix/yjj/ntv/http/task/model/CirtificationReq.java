/*
 * Wraps one AuthBillData as the only element of billData, under fixed ydj_master and save routing
 * values.
 */
package com.taldanix.yjj.ntv.http.task.model;

import com.taldanix.yjj.ntv.auth.model.AuthBillData;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of TaskWrapperApi.applyAuth: the master's certification data (name, id number, sex,
 * birth and the ids of the three uploaded photos) as the one bill saved.
 */
public class CirtificationReq {

    private String fromId = "ydj_master";
    private String operationNo = "save";
    /**
     * The getter returns this list itself, not a copy, and a null argument is added as a null
     * element.
     */
    private List<AuthBillData> billData = new ArrayList<>();

    public CirtificationReq(AuthBillData data) {
        billData.add(data);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public List<AuthBillData> getBillData() {
        return billData;
    }
}
