/*
 * Home view contract; onInitSuccess triggers the upgrade and authorization checks.
 */
package com.taldanix.yjj.ntv.ui.home;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface IHomeView extends IBaseView {
    void onInitSuccess();
}
