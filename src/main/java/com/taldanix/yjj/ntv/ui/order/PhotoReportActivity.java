/*
 * Shared base for report screens. onCreate wires the submit and add-photo buttons. A picked image
 * is copied to the cache, uploaded through the subclass's uploadPresenter, and on success its id
 * goes into fileIds and a thumbnail into ll_photos. Subclasses must set uploadPresenter in their
 * own onCreate and call loadTags to fill tagLayout.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;

import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.PresetTagReq;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.upload.model.UploadInfo;
import com.taldanix.yjj.ntv.http.upload.model.UploadRet;
import com.taldanix.yjj.ntv.http.upload.presenter.IUpload;
import com.taldanix.yjj.ntv.http.upload.view.IUploadView;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 带标签和照片的汇报（完工汇报、问题反馈）：tag_container 显示 loadTags 取来的预设标签，et_content 写说明，
 * bt_submit 调 submit。布局里的 bt_add_photo 选图片，选中即用子类在 onCreate 里给的 uploadPresenter 上传，
 * 成功后在 ll_photos 加一张缩略图并记下文件 id。
 */
public abstract class PhotoReportActivity extends BaseToolbarActivity implements IUploadView {

    /**
     * Used only to recognise the picker's result in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;

    /**
     * Null until the subclass assigns it after super.onCreate. A photo result arriving before then
     * would fail at uploadFile.
     */
    protected IUpload uploadPresenter;
    protected TagContainerLayout tagLayout;
    protected EditText etContent;
    private LinearLayout photoLayout;
    /**
     * File ids of the photos uploaded so far.
     */
    protected List<String> fileIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagLayout = (TagContainerLayout) findViewById(R.id.tag_container);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        photoLayout = (LinearLayout) findViewById(R.id.ll_photos);
        findViewById(R.id.bt_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });
    }

    protected abstract void submit();

    /**
     * Loads the preset tags of the kind named and hands them to show.
     */
    protected void loadTags(String name, final Action1<List<PresetTagRes>> show) {
        AppLike.api().getTagsByName(new PresetTagReq(name))
                .compose(new ResponseTransformer<List<PresetTagRes>>())
                .subscribe(new Action1<ResponseWrapper<List<PresetTagRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<PresetTagRes>> res) {
                        // srvData is handed to the callback unchanged. The subclasses' tag loops
                        // iterate it directly.
                        show.call(res.getOperationResult().getSrvData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        processError(throwable.getMessage());
                    }
                });
    }

    /**
     * The picked image is copied into the cache dir and uploaded at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled pick, or a pick with no Uri are ignored, and no
        // dialog is shown.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // A timestamped name, such as photo_12345.jpg, gives each pick a separate cache file.
            // Files are not deleted here.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            // Copying first gives the uploader a File in place of the content Uri. Any failure
            // here is caught below as a read error.
            copy(data.getData(), file);
            // Tagged with the "orderId" extra and the current date formatted by DateUtils. Both
            // subclasses receive an orderId extra.
            UploadInfo<File> info = new UploadInfo<>(getIntent().getStringExtra("orderId"), DateUtils.format(DateUtils.getCurrentDate()));
            info.setData(file);
            // The dialog appears only after the copy succeeded, and each upload callback below
            // hides it.
            showLoadingDialog();
            uploadPresenter.uploadFile(info);
        } catch (Exception e) {
            Toast.makeText(this, "读取图片失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUploadSuccess(UploadInfo info, UploadRet ret) {
        hideLoadingDialog();
        // The id is added before the thumbnail, so a thumbnail that fails to load still leaves its
        // photo included in the submission.
        fileIds.add(ret.getFileId());
        ImageView imageView = new ImageView(this);
        // 200 by 200 pixels, matching the Picasso resize, so the centre-cropped image fills the
        // view exactly.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
        photoLayout.addView(imageView);
        // The cast holds because onActivityResult always stores a File in the info it uploads.
        Picasso.with(this).load((File) info.getData()).resize(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void onUploadFailed(UploadInfo info, String message) {
        hideLoadingDialog();
        Toast.makeText(this, "图片上传失败：" + message, Toast.LENGTH_SHORT).show();
    }
}
