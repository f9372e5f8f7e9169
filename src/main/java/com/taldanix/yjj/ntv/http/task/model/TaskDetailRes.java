/*
 * Holds one order as the server returns it: uidata carries the order's own fields, and
 * canServiceChange carries a flag. Inside uidata, scalar values are plain strings or numbers, and
 * each linked record is a RefBean. The service lines arrive as a list of FproductentryBean, each
 * of which links its item and unit through RefBean as well.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.getServiceDetail: one order. canServiceChange tells whether the server
 * allows the service items of this order to be changed.
 */
public class TaskDetailRes {

    private UidataBean uidata;
    /**
     * False until setCanServiceChange runs, because that is Java's default for a boolean field.
     */
    private boolean canServiceChange;

    public UidataBean getUidata() {
        return uidata;
    }

    public void setUidata(UidataBean uidata) {
        this.uidata = uidata;
    }

    public void setCanServiceChange(boolean canServiceChange) {
        this.canServiceChange = canServiceChange;
    }

    /**
     * The getter does not follow the isX or getX bean naming, so anything that finds properties by
     * getter name will not see this one.
     */
    public boolean canServiceChange() {
        return canServiceChange;
    }

    /**
     * Every field is null (or 0 for numbers) until set, and the getters return the stored
     * references as they are.
     */
    public static class UidataBean {

        private String id;
        private String fbillno;
        private String fname;
        private String fphone;
        private String faddress;
        /**
         * Kept as the server's text and never parsed here.
         */
        private String fservicedate;
        private String fattention;
        private String fdealernumber;
        /**
         * A double, 0.0 until set, so a missing amount cannot be told apart from a zero amount.
         */
        private double fexpectamount;
        private RefBean fservicetype;
        /**
         * A RefBean, so the status id is read via getFserstatus().getId(). If that id is an
         * OrderState id such as "sersta05", OrderState.fromId maps it; a null id gives
         * STATE_UNKNOWN.
         */
        private RefBean fserstatus;
        private RefBean fteamid;
        private RefBean fmasterid;
        private RefBean fdealerid;
        /**
         * A single RefBean, not a list.
         */
        private RefBean fproimage;
        /**
         * Null until set; because getFproductentry hands back this same list, changes made through
         * it change this object.
         */
        private List<FproductentryBean> fproductentry;

        public String getId() {
            return id;
        }

        public String getFbillno() {
            return fbillno;
        }

        public String getFname() {
            return fname;
        }

        public String getFphone() {
            return fphone;
        }

        public String getFaddress() {
            return faddress;
        }

        public String getFservicedate() {
            return fservicedate;
        }

        public String getFattention() {
            return fattention;
        }

        public String getFdealernumber() {
            return fdealernumber;
        }

        public double getFexpectamount() {
            return fexpectamount;
        }

        public RefBean getFservicetype() {
            return fservicetype;
        }

        public RefBean getFserstatus() {
            return fserstatus;
        }

        public RefBean getFteamid() {
            return fteamid;
        }

        public RefBean getFmasterid() {
            return fmasterid;
        }

        public RefBean getFdealerid() {
            return fdealerid;
        }

        public RefBean getFproimage() {
            return fproimage;
        }

        public List<FproductentryBean> getFproductentry() {
            return fproductentry;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setFphone(String fphone) {
            this.fphone = fphone;
        }

        public void setFaddress(String faddress) {
            this.faddress = faddress;
        }

        public void setFservicedate(String fservicedate) {
            this.fservicedate = fservicedate;
        }

        public void setFattention(String fattention) {
            this.fattention = fattention;
        }

        public void setFdealernumber(String fdealernumber) {
            this.fdealernumber = fdealernumber;
        }

        public void setFexpectamount(double fexpectamount) {
            this.fexpectamount = fexpectamount;
        }

        public void setFservicetype(RefBean fservicetype) {
            this.fservicetype = fservicetype;
        }

        public void setFserstatus(RefBean fserstatus) {
            this.fserstatus = fserstatus;
        }

        public void setFteamid(RefBean fteamid) {
            this.fteamid = fteamid;
        }

        public void setFmasterid(RefBean fmasterid) {
            this.fmasterid = fmasterid;
        }

        public void setFdealerid(RefBean fdealerid) {
            this.fdealerid = fdealerid;
        }

        public void setFproimage(RefBean fproimage) {
            this.fproimage = fproimage;
        }

        public void setFproductentry(List<FproductentryBean> fproductentry) {
            this.fproductentry = fproductentry;
        }

        /**
         * Reference to another record as the server sends it: its id, number and name.
         */
        public static class RefBean {

            /**
             * All three strings are null until set, and any one of them may be absent
             * independently of the others.
             */
            private String id;
            private String fnumber;
            private String fname;

            public String getId() {
                return id;
            }

            public String getFnumber() {
                return fnumber;
            }

            public String getFname() {
                return fname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFnumber(String fnumber) {
                this.fnumber = fnumber;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }
        }

        /**
         * One service item of the order: quantity, unit price and unit.
         */
        public static class FproductentryBean {

            /**
             * The line's own id, separate from the id inside fseritemid.
             */
            private String id;
            private RefBean fseritemid;
            /**
             * fqty is 0 and fprice is 0.0 until set. No line total is kept, so a reader must
             * multiply them; for example, 2 × 35.5 = 71.0.
             */
            private int fqty;
            private double fprice;
            /**
             * The unit arrives as a RefBean like the item, so its display text comes from
             * getFname.
             */
            private RefBean funitid;

            public String getId() {
                return id;
            }

            public RefBean getFseritemid() {
                return fseritemid;
            }

            public int getFqty() {
                return fqty;
            }

            public double getFprice() {
                return fprice;
            }

            public RefBean getFunitid() {
                return funitid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFseritemid(RefBean fseritemid) {
                this.fseritemid = fseritemid;
            }

            public void setFqty(int fqty) {
                this.fqty = fqty;
            }

            public void setFprice(double fprice) {
                this.fprice = fprice;
            }

            public void setFunitid(RefBean funitid) {
                this.funitid = funitid;
            }
        }
    }
}
