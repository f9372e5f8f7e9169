package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getDoneServiceDetail. Nothing reads its fields yet.
 */
public class DoneServiceDetailRes {
}
