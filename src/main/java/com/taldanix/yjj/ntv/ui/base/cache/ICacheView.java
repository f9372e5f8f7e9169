/*
 * Adds type parameter T to IBaseView without declaring any methods.
 */
package com.taldanix.yjj.ntv.ui.base.cache;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface ICacheView<T> extends IBaseView {
}
