package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.getComment. No caller fills it yet, so it sends an empty object.
 */
public class CommentReq {
}
