package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.queryProfile. Nothing reads its fields yet.
 */
public class QueryProfileRes {
}
