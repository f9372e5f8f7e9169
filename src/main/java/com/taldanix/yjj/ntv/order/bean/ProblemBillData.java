/*
 * Carries one record made of two id-number-name groups (ffeeder and fdealerid), date and status
 * strings, and two sections. One section pairs fprograph with fproproblem and fprodesript, and the
 * other pairs fsergraph with fserproblem. Each nested type has only an all-argument constructor,
 * and the only field with a preset value is fsprotype.
 */
package com.taldanix.yjj.ntv.order.bean;

public class ProblemBillData {
    /**
     * ffeeder : {"id":"44aaa7ab-8b77-11e8-bc63-005056bc7686","fnumber":"001","fname":"001"}
     * id : 0
     * ffeeddate : 2018-07-09
     * fhandlestatus : 诊断中
     * fsprotype : service_type01
     * fprograph : {"id":"01"}
     * fproproblem : true
     * fprodesript : 售后产品问题描述
     * fsergraph : {"id":"02"}
     * fserproblem : true
     * fsourceser : None
     */

    private FfeederBean ffeeder;
    /**
     * Typed as String, so the sample's id of 0 is held as the text "0", not a number.
     */
    private String id;
    /**
     * Has the same three-string shape as ffeeder but is a separate type; it has no sample entry
     * above and stays null until setFdealerid is called.
     */
    private FdealeridBean fdealerid;
    /**
     * Date held as text; nothing here parses it or checks its format.
     */
    private String ffeeddate;
    private String fhandlestatus;
    /**
     * Preset to "service_type01", so a new instance returns this value from getFsprotype until
     * setFsprotype replaces it, and setting it to null is not blocked.
     */
    private String fsprotype = "service_type01";
    private FprographBean fprograph;
    /**
     * Primitive boolean, so it reads false until set, and an unset value looks the same as an
     * explicit false.
     */
    private boolean fproproblem;
    /**
     * Free text paired with fprograph and fproproblem, with no length or null check.
     */
    private String fprodesript;
    private FsergraphBean fsergraph;
    /**
     * Primitive boolean, so it also defaults to false.
     */
    private boolean fserproblem;
    /**
     * Plain string; the text None shown in the sample is stored as that text, not as Java null.
     */
    private String fsourceser;

    public FfeederBean getFfeeder() {
        return ffeeder;
    }

    public void setFfeeder(FfeederBean ffeeder) {
        this.ffeeder = ffeeder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FdealeridBean getFdealerid() {
        return fdealerid;
    }

    public void setFdealerid(FdealeridBean fdealerid) {
        this.fdealerid = fdealerid;
    }

    public String getFfeeddate() {
        return ffeeddate;
    }

    public void setFfeeddate(String ffeeddate) {
        this.ffeeddate = ffeeddate;
    }

    public String getFhandlestatus() {
        return fhandlestatus;
    }

    public void setFhandlestatus(String fhandlestatus) {
        this.fhandlestatus = fhandlestatus;
    }

    public String getFsprotype() {
        return fsprotype;
    }

    public void setFsprotype(String fsprotype) {
        this.fsprotype = fsprotype;
    }

    public FprographBean getFprograph() {
        return fprograph;
    }

    public void setFprograph(FprographBean fprograph) {
        this.fprograph = fprograph;
    }

    public boolean isFproproblem() {
        return fproproblem;
    }

    public void setFproproblem(boolean fproproblem) {
        this.fproproblem = fproproblem;
    }

    public String getFprodesript() {
        return fprodesript;
    }

    public void setFprodesript(String fprodesript) {
        this.fprodesript = fprodesript;
    }

    public FsergraphBean getFsergraph() {
        return fsergraph;
    }

    public void setFsergraph(FsergraphBean fsergraph) {
        this.fsergraph = fsergraph;
    }

    public boolean isFserproblem() {
        return fserproblem;
    }

    public void setFserproblem(boolean fserproblem) {
        this.fserproblem = fserproblem;
    }

    public String getFsourceser() {
        return fsourceser;
    }

    public void setFsourceser(String fsourceser) {
        this.fsourceser = fsourceser;
    }

    /**
     * Holds the id, number and name for ffeeder as three independent strings, and none of them is
     * validated.
     */
    public static class FfeederBean {
        /**
         * id : 44aaa7ab-8b77-11e8-bc63-005056bc7686
         * fnumber : 001
         * fname : 001
         */

        private String id;
        private String fnumber;
        private String fname;

        /**
         * Declaring this constructor means Java adds no no-argument one, so every FfeederBean must
         * be built with all three strings, any of which may be null.
         */
        public FfeederBean(String id, String fnumber, String fname) {
            this.id = id;
            this.fnumber = fnumber;
            this.fname = fname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFnumber() {
            return fnumber;
        }

        public void setFnumber(String fnumber) {
            this.fnumber = fnumber;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }
    }

    /**
     * Has the same fields and methods as FfeederBean but is a distinct type, so a value of one
     * cannot be assigned to the other.
     */
    public static class FdealeridBean {

        private String id;
        private String fnumber;
        private String fname;

        /**
         * This is its only constructor, so like FfeederBean it needs all three values up front.
         */
        public FdealeridBean(String id, String fnumber, String fname) {
            this.id = id;
            this.fnumber = fnumber;
            this.fname = fname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFnumber() {
            return fnumber;
        }

        public void setFnumber(String fnumber) {
            this.fnumber = fnumber;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }
    }

    /**
     * Wraps a single string id for fprograph; FsergraphBean has the same shape but is a separate
     * type.
     */
    public static class FprographBean {
        /**
         * id : 01
         */

        private String id;

        /**
         * This is the only constructor, so every instance starts with the id passed here.
         */
        public FprographBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class FsergraphBean {
        /**
         * id : 02
         */

        private String id;

        /**
         * Like FprographBean's, this is the only constructor, so the id must be given when the
         * object is built.
         */
        public FsergraphBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
