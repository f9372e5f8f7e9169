package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.confirmOrder. No caller fills it yet, so it sends an empty object.
 */
public class ConfirmOrderReq {
}
