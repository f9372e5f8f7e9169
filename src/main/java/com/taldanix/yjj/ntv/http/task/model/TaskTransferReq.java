package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.transferTask. No caller fills it yet, so it sends an empty object.
 */
public class TaskTransferReq {
}
