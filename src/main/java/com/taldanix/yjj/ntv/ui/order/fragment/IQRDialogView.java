package com.taldanix.yjj.ntv.ui.order.fragment;

import android.graphics.Bitmap;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * Dialog view for a QR bitmap, its fetched content, the saved file's path and hint messages.
 */
public interface IQRDialogView extends IBaseView {
  void showQrCode(Bitmap bitmap, String content);

  void showQrSaved(String path);

  void showQrHint(String hint);

  void showQrContent(String content);
}
