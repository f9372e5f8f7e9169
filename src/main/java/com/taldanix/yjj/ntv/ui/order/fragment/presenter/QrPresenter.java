package com.taldanix.yjj.ntv.ui.order.fragment.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.GetQrDataReq;
import com.taldanix.yjj.ntv.http.task.model.QrDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.fragment.IQRDialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * The finished order's WeChat code: fetches its content, draws it as a QR image and saves the image
 * to the pictures folder.
 */
public class QrPresenter extends BasePresenter<IQRDialogView> {
    private static final int QR_SIZE = 600;

    public QrPresenter(IQRDialogView view) {
        attachView(view);
    }

    /**
     * The fetched content goes to the view's showQrContent, which hands it back to handleQrContent.
     */
    public void loadQrCode(String orderId) {
        view.processContentLoading();
        AppLike.api().getQrCode(new GetQrDataReq(orderId))
                .compose(new ResponseTransformer<QrDataRes>())
                .subscribe(new Action1<ResponseWrapper<QrDataRes>>() {
                    @Override
                    public void call(ResponseWrapper<QrDataRes> res) {
                        if (view != null) {
                            view.processContentLoaded();
                            view.showQrContent(res.getOperationResult().getSrvData().getUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.processContentLoaded();
                            view.showQrHint("获取二维码失败：" + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Draws the content as a black-on-white QR image and shows it.
     */
    public void handleQrContent(String content) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            view.showQrCode(bitmap, content);
        } catch (WriterException e) {
            view.showQrHint("生成二维码失败：" + e.getMessage());
        }
    }

    /**
     * Writes the image as <orderNumber>.png into the public pictures folder and has the media
     * scanner add it to the album; the view is told the path (showQrSaved) or why it failed.
     */
    public void saveQrCode(Context context, Bitmap bitmap, String orderNumber) {
        if (bitmap == null) {
            view.showQrHint("二维码还未加载完成，请稍后再试");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, orderNumber + ".png");
        FileOutputStream out = null;
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + dir);
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            view.showQrSaved(file.getAbsolutePath());
        } catch (IOException e) {
            view.showQrHint("保存失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
