package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.applyAuth and updateUserInfo. Nothing reads its fields yet.
 */
public class CirtificationRes {
}
