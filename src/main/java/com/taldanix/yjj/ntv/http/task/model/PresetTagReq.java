/*
 * Builds the request body that asks for the preset tags of one kind. fromId and operationNo are
 * fixed, so the name passed to the constructor is the only thing that differs between instances.
 * The constructor wraps that name in a nested SimpleDataBean.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getTagsByName: asks for the preset tags of one kind, named by name (e.g.
 * "完工标签" for a done report, "反馈标签" for a problem report).
 */
public class PresetTagReq {

    private String fromId = "ydj_service";
    private String operationNo = "getpresetdata";
    private SimpleDataBean simpleData;

    /**
     * The name is stored as given, with no check for null or empty.
     */
    public PresetTagReq(String name) {
        this.simpleData = new SimpleDataBean(name);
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

    /**
     * Nothing can be changed after construction, since the bean has no setters.
     */
    public static class SimpleDataBean {

        private String name;

        public SimpleDataBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
