package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.queryAuthStatus. Nothing reads its fields yet.
 */
public class AuthStatus {
}
