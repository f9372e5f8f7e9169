package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getMasterDetail. Nothing reads its fields yet.
 */
public class MasterDetail {
}
