/*
 * Body for a choice list: fixed ydj_master and querycombo routing values and a nested bean holding
 * the requested field key.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of the querycombo calls: fieldKey names the choice list asked for (fsex for the
 * sexes).
 */
public class CommonQueryReq {

    private String fromId = "ydj_master";
    private String operationNo = "querycombo";
    private SimpleDataBean simpleData;

    /**
     * The key is stored as given, so CommonQueryReq("fsex") asks for the sexes, and nothing limits
     * which keys are allowed.
     */
    public CommonQueryReq(String fieldKey) {
        this.simpleData = new SimpleDataBean(fieldKey);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public static class SimpleDataBean {

        private String fieldKey;

        public SimpleDataBean(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        public String getFieldKey() {
            return fieldKey;
        }
    }
}
