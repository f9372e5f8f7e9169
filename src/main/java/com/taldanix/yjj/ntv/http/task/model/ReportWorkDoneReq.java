/*
 * Builds the request body for a done report. fromId and operationNo are fixed, and the four
 * reported values live in a nested SimpleDataBean. The caller builds that bean and attaches it
 * with setSimpleData. simpleData is null until that setter runs, so a body sent before then
 * carries no report data.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.reportWorkDone: the order, the done tags chosen, the description and the
 * uploaded photos' file ids.
 */
public class ReportWorkDoneReq {

    private String fromId = "ydj_service";
    private String operationNo = "setstatus09";
    private SimpleDataBean simpleData;

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public void setSimpleData(SimpleDataBean simpleData) {
        this.simpleData = simpleData;
    }

    public static class SimpleDataBean {

        private String id;
        /**
         * Tags joined by ",".
         */
        private String fdonetags;
        /**
         * Free text, stored as given.
         */
        private String fdonedesc;
        /**
         * File ids of the uploaded photos joined by ",".
         */
        private String fdoneimage;

        /**
         * The arguments follow field order: id, tags, description, image ids. The joined strings
         * must already be built by the caller; for example, photo ids "a" and "b" become "a,b" in
         * fdoneimage.
         */
        public SimpleDataBean(String id, String fdonetags, String fdonedesc, String fdoneimage) {
            this.id = id;
            this.fdonetags = fdonetags;
            this.fdonedesc = fdonedesc;
            this.fdoneimage = fdoneimage;
        }

        public String getId() {
            return id;
        }

        public String getFdonetags() {
            return fdonetags;
        }

        public String getFdonedesc() {
            return fdonedesc;
        }

        public String getFdoneimage() {
            return fdoneimage;
        }
    }
}
