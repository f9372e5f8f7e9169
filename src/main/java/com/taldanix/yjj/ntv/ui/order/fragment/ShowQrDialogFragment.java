/*
 * Shows an order's QR code in a dialog and lets the user save it to storage with a long press.
 * onCreate reads the order id and number from the arguments and creates the QrPresenter,
 * onViewCreated wires the views, and onResume sizes the window and asks the presenter to load the
 * code. The presenter calls back into the view methods. Loading toggles the progress bar, fetched
 * content is sent back through presenter.handleQrContent, and the finished bitmap reaches
 * showQrCode. A long press asks for the storage permissions, and once they are granted the current
 * bitmap goes to presenter.saveQrCode.
 */
package com.taldanix.yjj.ntv.ui.order.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.logtool.core.DebugLog;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.ScreenUtils;
import com.taldanix.yjj.ntv.ui.base.BaseDialogFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.presenter.QrPresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

import java.util.List;

public class ShowQrDialogFragment extends BaseDialogFragment implements IQRDialogView {

    private ImageView qrImageView;
    /**
     * Null until showQrCode has run; this is the bitmap the long-press save hands to the
     * presenter.
     */
    private Bitmap qrBitmap;
    /**
     * Only ever set to true, never reset, so a resume after a successful load skips loading, while
     * a resume before any image arrived asks again.
     */
    private boolean hasImage;

    private QrPresenter presenter;
    private View rootView;
    /**
     * orderId picks the code to load in onResume; orderNumber only goes to saveQrCode when saving.
     */
    private String orderId;
    private String orderNumber;
    private ProgressBar progressBar;

    /**
     * Keeps the bitmap for the long-press save, and sets hasImage so onResume does not load it
     * again. The content argument is not used here.
     */
    @Override
    public void showQrCode(Bitmap bitmap, String content) {
        qrBitmap = bitmap;
        qrImageView.setImageBitmap(bitmap);
        hasImage = true;
    }

    @Override
    public void showQrSaved(String path) {
        // Reports the saved path in a short toast, then vibrates for 100 ms as extra feedback.
        Toast.makeText(getContext(),"保存成功！文件保存在："+path+" 路径下",Toast.LENGTH_SHORT).show();
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public void showQrHint(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the fetched content straight to the presenter, which draws it.
     */
    @Override
    public void showQrContent(String content) {
        presenter.handleQrContent(content);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set before the fragment is created; a missing key leaves the
        // field null, and that null is what gets passed on.
        orderId = getArguments().getString("orderId");
        orderNumber = getArguments().getString("orderNumber");
        // Created here so it exists before onViewCreated and onResume use it.
        presenter = new QrPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the dialog places the inflated view itself.
        return inflater.inflate(R.layout.fragment_diaglog_qr,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Multiplying before dividing keeps integer precision: a 1080-wide screen gives
        // 1080*7=7560, then 7560/10=756; dividing 7/10 first would give 0.
        final int width = ScreenUtils.getScreenWidth()*7/10;
        // Truncated to int: 1920*0.8 = 1536.0 gives 1536, and 1921*0.8 = 1536.8 also gives 1536.
        final int height = (int) (ScreenUtils.getScreenHeight()*0.8);
        DebugLog.print("width:　"+width + " height: "+height);
        window.setLayout(width,height);
        if (!hasImage)
            presenter.loadQrCode(orderId);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The long press is attached to this root view, not to the image alone.
        rootView = view;
        progressBar= (ProgressBar) rootView.findViewById(R.id.pb);
        view.findViewById(R.id.bt_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        qrImageView = (ImageView) view.findViewById(R.id.iv_qr);
        // Shown when the permission library reports a rationale is due; "continue" resumes the
        // pending request through the executor, and "refuse" cancels it.
        final Rationale<List<String>> listener = new Rationale<List<String>>() {
            @Override
            public void showRationale(final Context context, final List<String> permissions, final RequestExecutor executor) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("程序申请SD卡读写程序用于将图片保存到本地相册，拒绝该权限将会导致保存失败")
                        .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        }).setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                }).create().show();
            }
        };
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Both read and write storage permissions are requested together, since saving the
                // bitmap needs them.
                AndPermission.with(getContext()).runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .rationale(listener)
                        .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        presenter.saveQrCode(getContext(),qrBitmap,orderNumber);
                    }
                })
                        .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedPermissions) {
                        // Only a permanent denial leads to the offer to open system settings; an
                        // ordinary denial ends without any message.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final SettingRequest settingService = AndPermission.with(getContext()).runtime().setting();
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setMessage("程序申请SD卡读写程序用于将图片保存到本地相册，拒绝该权限将会导致保存失败。是否继续授权？")
                                    .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the app's permission settings page with
                                            // request code 0.
                                            settingService.start(0);
                                        }
                                    }).setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 不进入设置页面
                                }
                            }).create().show();
                        }

                    }
                }).start();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void processContentLoaded() {
        // The presenter calls this pair around loading, to hide the spinner once content has
        // arrived.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void processContentLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
