/*
 * Base view extended with setCache to store data and loadCache.
 */
package com.taldanix.yjj.ntv.ui.base;

public interface ICachedView<T> extends IBaseView{
    void setCache(T data);
    void loadCache();
}
