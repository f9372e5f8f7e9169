package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.querySexTable. Nothing reads its fields yet.
 */
public class QuerySexRes {
}
