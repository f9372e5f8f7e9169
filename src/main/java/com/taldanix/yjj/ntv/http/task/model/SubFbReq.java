/*
 * Builds the request body that saves a feedback record on an order. fromId "ser_servicefeed" and
 * operationNo "save" are fixed. The seven reported values sit in a nested SimpleDataBean that the
 * caller attaches with setSimpleData, and simpleData stays null until then. The bean has no
 * setters, so its values are fixed once it is constructed.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.submitFeedback: a problem reported on an order, with the order's dealer.
 */
public class SubFbReq {

    private String fromId = "ser_servicefeed";
    private String operationNo = "save";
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

        /**
         * The order's id and bill number.
         */
        private String fsourceid;
        private String fsourceser;
        /**
         * The dealer is sent as three separate strings (id, number and name) rather than as one
         * nested object.
         */
        private String fdealerid;
        private String fdealernumber;
        private String fdealername;
        private String fprodesript;
        /**
         * The photos' file ids, comma-separated; empty without photos.
         */
        private String fprograph;

        /**
         * Takes seven strings in field order. Because all share one type, a swap between
         * neighbours is not caught; for example, passing fdealername where fdealernumber belongs
         * still compiles and sends the values under the wrong keys.
         */
        public SimpleDataBean(String fsourceid, String fsourceser, String fdealerid, String fdealernumber,
                              String fdealername, String fprodesript, String fprograph) {
            this.fsourceid = fsourceid;
            this.fsourceser = fsourceser;
            this.fdealerid = fdealerid;
            this.fdealernumber = fdealernumber;
            this.fdealername = fdealername;
            this.fprodesript = fprodesript;
            this.fprograph = fprograph;
        }

        public String getFsourceid() {
            return fsourceid;
        }

        public String getFsourceser() {
            return fsourceser;
        }

        public String getFdealerid() {
            return fdealerid;
        }

        public String getFdealernumber() {
            return fdealernumber;
        }

        public String getFdealername() {
            return fdealername;
        }

        public String getFprodesript() {
            return fprodesript;
        }

        public String getFprograph() {
            return fprograph;
        }
    }
}
