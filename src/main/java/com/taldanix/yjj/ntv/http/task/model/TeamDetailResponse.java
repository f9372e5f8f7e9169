package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getTeamDataByTeamId. Nothing reads its fields yet.
 */
public class TeamDetailResponse {
}
