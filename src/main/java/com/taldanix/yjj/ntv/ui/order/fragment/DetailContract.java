/*
 * Marker view contract for order details that adds nothing to the base view.
 */
package com.taldanix.yjj.ntv.ui.order.fragment;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface DetailContract extends IBaseView {
}
