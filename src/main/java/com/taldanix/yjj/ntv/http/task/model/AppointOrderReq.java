/*
 * Body for making an appointment: the success flag picks the operation, while billData and the
 * remind flag pass through as given.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.appointOrder, whose URL names no operation. billData is the JSON array of
 * appointment bills (order id, service date, history entries) as the screens build it. A successful
 * appointment moves the order on (setstatus05, to servicing); a failed one only saves its history
 * entry (save). simpleData carries the remind flag chosen for the appointment.
 */
public class AppointOrderReq {

    private String fromId = "ydj_service";
    /**
     * No default and no setter; only the constructor sets it.
     */
    private String operationNo;
    /**
     * Held as an already built string; this class neither parses nor checks it.
     */
    private String billData;
    private SimpleDataBean simpleData;

    public AppointOrderReq(String billData, String remindFlag, boolean isSuccess) {
        // isSuccess true sends setstatus05 and false sends save, with the same billData and remind
        // flag either way.
        this.operationNo = isSuccess ? "setstatus05" : "save";
        this.billData = billData;
        this.simpleData = new SimpleDataBean(remindFlag);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public String getBillData() {
        return billData;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public static class SimpleDataBean {

        private String fremindflag;

        public SimpleDataBean(String fremindflag) {
            this.fremindflag = fremindflag;
        }

        public String getFremindflag() {
            return fremindflag;
        }
    }
}
