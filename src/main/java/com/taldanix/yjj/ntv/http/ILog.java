/*
 * Single-method callback receiving a numeric level and a message text.
 */
package com.taldanix.yjj.ntv.http;

/**
 * 网络层日志的出口，由 ApiManager.initNetLog 设置。
 */
public interface ILog {
    void onLog(int level, String message);
}
