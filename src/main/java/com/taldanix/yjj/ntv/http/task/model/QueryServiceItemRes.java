package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.queryServiceItem. Nothing reads its fields yet.
 */
public class QueryServiceItemRes {
}
