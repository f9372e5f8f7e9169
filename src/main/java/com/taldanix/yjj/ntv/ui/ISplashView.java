/*
 * Declares no methods of its own; implementers meet only the IBaseView contract.
 */
package com.taldanix.yjj.ntv.ui;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface ISplashView extends IBaseView {
}
