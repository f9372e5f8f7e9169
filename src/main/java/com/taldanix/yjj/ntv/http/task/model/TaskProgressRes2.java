package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getProgress2, one entry of the progress timeline. Nothing reads its fields yet.
 */
public class TaskProgressRes2 {
}
