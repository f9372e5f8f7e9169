package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getQrCode. Nothing reads its fields yet.
 */
public class QrDataRes {
}
