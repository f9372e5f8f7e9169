package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getProgress. Nothing reads its fields yet.
 */
public class TaskProgressRes {
}
