package com.taldanix.yjj.ntv.ui.order.fragment;

import android.graphics.Bitmap;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * Dialog view for a QR bitmap and its title, hint and footer.
 */
public interface IQRDialogView extends IBaseView {
  void showQrCode(Bitmap bitmap, String s);

  void showQrTitle(String title);

  void showQrHint(String hint);

  void showQrFooter(String footer);
}
