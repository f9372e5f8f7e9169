/*
 * Holds the sexes the server offers as a list of nested DataBean entries, each pairing an id with
 * a name.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.querySexTable: the sexes to choose from, each an id and its name.
 */
public class QuerySexRes {

    /**
     * Null until setData is called, and getData returns that same list rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both strings stay null until set and are stored without checks.
     */
    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
