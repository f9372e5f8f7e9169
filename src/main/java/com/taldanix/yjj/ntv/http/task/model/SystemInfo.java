/*
 * Stores a snapshot of system and user settings: titles, page paths, product and user details,
 * file server details, the last active company and a list of companies. Each value is set and read
 * through its own accessor with no checks or derived values, so any field not set stays null.
 * LastActiveCompanyBean and CompanysBean have the same four string fields but are separate types,
 * so neither can be assigned to the other. Matching the last active company against the list has
 * to compare field values such as id.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

public class SystemInfo {

    private String companyIcon;
    private String companyTitle;
    private String dashboardPage;
    private String dashboardTitle;
    private String defaultPage;
    private String displayName;
    private FileServerInfoBean fileServerInfo;
    /**
     * instantMessages, productIndexPath and workflowMessages are typed Object, so their contents
     * need a runtime type check before use.
     */
    private Object instantMessages;
    private LastActiveCompanyBean lastActiveCompany;
    private String productId;
    private Object productIndexPath;
    private String productName;
    private String userIcon;
    private String userName;
    private Object workflowMessages;
    /**
     * Null when never set. The getter returns the stored list itself, so changes made through it
     * change this object's list.
     */
    private List<CompanysBean> companys;

    public String getCompanyIcon() {
        return companyIcon;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getDashboardPage() {
        return dashboardPage;
    }

    public String getDashboardTitle() {
        return dashboardTitle;
    }

    public String getDefaultPage() {
        return defaultPage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public FileServerInfoBean getFileServerInfo() {
        return fileServerInfo;
    }

    public Object getInstantMessages() {
        return instantMessages;
    }

    public LastActiveCompanyBean getLastActiveCompany() {
        return lastActiveCompany;
    }

    public String getProductId() {
        return productId;
    }

    public Object getProductIndexPath() {
        return productIndexPath;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public Object getWorkflowMessages() {
        return workflowMessages;
    }

    public List<CompanysBean> getCompanys() {
        return companys;
    }

    public void setCompanyIcon(String companyIcon) {
        this.companyIcon = companyIcon;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public void setDashboardPage(String dashboardPage) {
        this.dashboardPage = dashboardPage;
    }

    public void setDashboardTitle(String dashboardTitle) {
        this.dashboardTitle = dashboardTitle;
    }

    public void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileServerInfo(FileServerInfoBean fileServerInfo) {
        this.fileServerInfo = fileServerInfo;
    }

    public void setInstantMessages(Object instantMessages) {
        this.instantMessages = instantMessages;
    }

    public void setLastActiveCompany(LastActiveCompanyBean lastActiveCompany) {
        this.lastActiveCompany = lastActiveCompany;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIndexPath(Object productIndexPath) {
        this.productIndexPath = productIndexPath;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkflowMessages(Object workflowMessages) {
        this.workflowMessages = workflowMessages;
    }

    public void setCompanys(List<CompanysBean> companys) {
        this.companys = companys;
    }

    /**
     * Groups three strings, authCode, fsApiUrl and sysCode. fsApiUrl is kept as text and is not
     * parsed or checked as a URL.
     */
    public static class FileServerInfoBean {

        private String authCode;
        private String fsApiUrl;
        private String sysCode;

        public String getAuthCode() {
            return authCode;
        }

        public String getFsApiUrl() {
            return fsApiUrl;
        }

        public String getSysCode() {
            return sysCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setFsApiUrl(String fsApiUrl) {
            this.fsApiUrl = fsApiUrl;
        }

        public void setSysCode(String sysCode) {
            this.sysCode = sysCode;
        }
    }

    /**
     * Four string fields with no equals or hashCode override, so two instances holding the same
     * values are still unequal under equals.
     */
    public static class LastActiveCompanyBean {

        private String icon;
        private String id;
        private String name;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of companys. Like LastActiveCompanyBean it keeps identity equality, so list
     * lookups such as contains match only the same instance.
     */
    public static class CompanysBean {

        private String icon;
        private String id;
        private String name;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
