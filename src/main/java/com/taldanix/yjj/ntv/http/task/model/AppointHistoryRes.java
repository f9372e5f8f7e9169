package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.getRecords: the appointment records of an order.
 */
public class AppointHistoryRes {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
