/*
 * Appends an underscore and AppPrefs.getUserId to a name, so "orders" for user 42 gives
 * "orders_42"; build and of return exactly what create returns.
 */
package com.taldanix.yjj.ntv.general.data;

import com.taldanix.yjj.ntv.util.AppPrefs;

/**
 * Builds ApiClient keys. A key belongs to the signed-in user, so one user never reads another's
 * cached data.
 */
public class CacheKeys {

    public static String create(String name) {
        return name + "_" + AppPrefs.getUserId();
    }

    public static String build(String name) {
        return create(name);
    }

    public static String of(String name) {
        return create(name);
    }
}
