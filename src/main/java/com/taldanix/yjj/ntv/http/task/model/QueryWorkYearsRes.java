package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.queryWorkyears. Nothing reads its fields yet.
 */
public class QueryWorkYearsRes {
}
