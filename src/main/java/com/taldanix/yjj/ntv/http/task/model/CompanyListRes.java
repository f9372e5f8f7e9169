/*
 * Holder for a list of companies, each an id and a name with getters and setters.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of CommonApi.getCompanyList: the companies a technician can register with.
 */
public class CompanyListRes {

    /**
     * Null until set, so check it before iterating.
     */
    private List<Company> companys;

    public List<Company> getCompanys() {
        return companys;
    }

    public void setCompanys(List<Company> companys) {
        this.companys = companys;
    }

    /**
     * Both fields are plain strings with no checks, so either may be null or empty.
     */
    public static class Company {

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
