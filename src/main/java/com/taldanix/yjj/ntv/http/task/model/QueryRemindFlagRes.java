package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.queryRemindFlag. Nothing reads its fields yet.
 */
public class QueryRemindFlagRes {
}
