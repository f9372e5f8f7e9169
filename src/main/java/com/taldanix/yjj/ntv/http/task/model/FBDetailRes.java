/*
 * Holder for one feedback bill: uidata holds four strings and two nested beans, fhandlestatus with
 * an id and fname, fprograph with only an id.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getFBDeitail: one feedback bill.
 */
public class FBDetailRes {

    /**
     * Null until set, so check getUidata before reading any field.
     */
    private UidataBean uidata;

    public UidataBean getUidata() {
        return uidata;
    }

    public void setUidata(UidataBean uidata) {
        this.uidata = uidata;
    }

    /**
     * Every field may be null; the nested beans are objects, so a missing status or image group
     * leaves the reference null rather than empty.
     */
    public static class UidataBean {

        private String id;
        private String fbillno;
        private String fsourceser;
        /**
         * Holds both an id and an fname, not a single string.
         */
        private FhandlestatusBean fhandlestatus;
        private String fprodesript;
        /**
         * Reading the id needs both levels present: getUidata().getFprograph().getId() throws
         * NullPointerException if uidata or fprograph is null.
         */
        private FprographBean fprograph;

        public String getId() {
            return id;
        }

        public String getFbillno() {
            return fbillno;
        }

        public String getFsourceser() {
            return fsourceser;
        }

        public FhandlestatusBean getFhandlestatus() {
            return fhandlestatus;
        }

        public String getFprodesript() {
            return fprodesript;
        }

        public FprographBean getFprograph() {
            return fprograph;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public void setFsourceser(String fsourceser) {
            this.fsourceser = fsourceser;
        }

        public void setFhandlestatus(FhandlestatusBean fhandlestatus) {
            this.fhandlestatus = fhandlestatus;
        }

        public void setFprodesript(String fprodesript) {
            this.fprodesript = fprodesript;
        }

        public void setFprograph(FprographBean fprograph) {
            this.fprograph = fprograph;
        }

        /**
         * Two strings with getters and setters and no checks.
         */
        public static class FhandlestatusBean {

            private String id;
            private String fname;

            public String getId() {
                return id;
            }

            public String getFname() {
                return fname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }
        }

        /**
         * The group of images attached to the feedback; its id is the file id to sign.
         */
        public static class FprographBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
