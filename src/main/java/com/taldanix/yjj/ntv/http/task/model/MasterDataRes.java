/*
 * Holder for the technician's record: uidata carries four strings and two nested beans, fsex and
 * fapprovestatus, each an id paired with an fname.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getMasterData: the technician's own record.
 */
public class MasterDataRes {

    /**
     * Null until set, so check getUidata before reading it.
     */
    private UidataBean uidata;

    public UidataBean getUidata() {
        return uidata;
    }

    public void setUidata(UidataBean uidata) {
        this.uidata = uidata;
    }

    /**
     * All fields may be null; a missing nested bean leaves its reference null, so
     * getFsex().getFname() needs getFsex() checked first.
     */
    public static class UidataBean {

        private String id;
        private String fname;
        private FsexBean fsex;
        /**
         * A string, not parsed into a date by this class.
         */
        private String fbirth;
        private String fidcard;
        /**
         * Check approval by comparing getId() with "auth2" after null checks on uidata and this
         * bean; any other id means not approved.
         */
        private FapprovestatusBean fapprovestatus;

        public String getId() {
            return id;
        }

        public String getFname() {
            return fname;
        }

        public FsexBean getFsex() {
            return fsex;
        }

        public String getFbirth() {
            return fbirth;
        }

        public String getFidcard() {
            return fidcard;
        }

        public FapprovestatusBean getFapprovestatus() {
            return fapprovestatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setFsex(FsexBean fsex) {
            this.fsex = fsex;
        }

        public void setFbirth(String fbirth) {
            this.fbirth = fbirth;
        }

        public void setFidcard(String fidcard) {
            this.fidcard = fidcard;
        }

        public void setFapprovestatus(FapprovestatusBean fapprovestatus) {
            this.fapprovestatus = fapprovestatus;
        }

        /**
         * Same shape as FapprovestatusBean: an id and an fname, both plain strings.
         */
        public static class FsexBean {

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
         * Approval state; its id is "auth1" to "auth4", where "auth2" is approved.
         */
        public static class FapprovestatusBean {

            /**
             * Writing "auth2".equals(id) also handles a null id without throwing.
             */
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
    }
}
