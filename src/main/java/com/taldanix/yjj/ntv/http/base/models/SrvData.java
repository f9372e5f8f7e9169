/*
 * Bean for package data: default page, icon, product name and service provider strings plus an end
 * year, each read and replaced directly by its accessors with no checks.
 */
package com.taldanix.yjj.ntv.http.base.models;

/**
 * 软件包数据
 */
public class SrvData {
    private String defaultPage;
    /**
     * Plain int, 0 until set; no range is enforced.
     */
    private int endYear;
    /**
     * Stored as a string exactly as given; nothing here loads or checks it.
     */
    private String icon;
    private String productName;
    private String serviceProvider;

    /**
     * 返回 默认页面
     */
    public String getDefaultPage() {
        return defaultPage;
    }

    /**
     * 返回 结束年
     */
    public int getEndYear() {
        return endYear;
    }

    /**
     * 返回 图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 返回 产品名称
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 返回 服务提供方
     */
    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

}
