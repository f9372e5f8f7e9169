package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.submitFeedback. Nothing reads its fields yet.
 */
public class SubFbRes {
}
