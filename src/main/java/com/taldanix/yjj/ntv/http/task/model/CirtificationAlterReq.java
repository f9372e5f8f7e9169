/*
 * Wraps one arbitrary object as the only element of billData, under fixed ydj_master and save
 * routing values.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of TaskWrapperApi.updateUserInfo: changes to the master's record, as one bill (the
 * certification data again, or a bean of ui/me/bean carrying the master's id and what changes).
 */
public class CirtificationAlterReq {

    private String fromId = "ydj_master";
    private String operationNo = "save";
    /**
     * Typed as Object so any bean fits; the getter returns the list itself, so a caller could add
     * more bills to it.
     */
    private List<Object> billData = new ArrayList<>();

    public CirtificationAlterReq(Object data) {
        billData.add(data);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public List<Object> getBillData() {
        return billData;
    }
}
