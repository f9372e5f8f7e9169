/*
 * Builds a multipart request from an UploadInfo and sends it through one of two UploadApi
 * endpoints, chosen once per presenter by the feedback flag. It then reports the outcome to the
 * IUploadView given at construction. Each uploadFile call subscribes at once and runs on its own,
 * and the presenter keeps no per-upload state.
 */
package com.taldanix.yjj.ntv.http.upload.presenter;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.upload.model.UploadInfo;
import com.taldanix.yjj.ntv.http.upload.model.UploadRet;
import com.taldanix.yjj.ntv.http.upload.view.IUploadView;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * Implements IUpload with the raw UploadInfo, so no payload type is checked: its data must be the
 * File to upload. The result goes to the view on the main thread.
 */
public class UploadPresenterImpl implements IUpload {
    private IUploadView view;
    /**
     * False unless the two-argument constructor sets it, and nothing else writes it afterwards.
     */
    private boolean feedback;

    public UploadPresenterImpl(IUploadView view) {
        this.view = view;
    }

    /**
     * feedback: upload through uploadFeedbackImg (feedback and other screens) instead of uploadImage.
     */
    public UploadPresenterImpl(IUploadView view, boolean feedback) {
        this.view = view;
        this.feedback = feedback;
    }

    @Override
    public void uploadFile(final UploadInfo info) {
        File file = (File) info.getData();
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // Only the non-feedback path sends uid, upload_time and taskId as text/plain parts;
        // String.valueOf turns a null value into the text "null".
        Observable<UploadRet> request = feedback ? AppLike.uploadApi().uploadFeedbackImg(part)
                : AppLike.uploadApi().uploadImage(RequestBody.create(text, String.valueOf(AppPrefs.getUserId())),
                RequestBody.create(text, String.valueOf(info.getUploadTime())),
                RequestBody.create(text, String.valueOf(info.getTaskId())), part);
        request.compose(ResultTransformer.<UploadRet>create())
                .subscribe(new Action1<UploadRet>() {
                    @Override
                    public void call(UploadRet uploadRet) {
                        // Passes back the same info so the view can tell which upload finished.
                        view.onUploadSuccess(info, uploadRet);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the message reaches the view, and Throwable.getMessage may return
                        // null.
                        view.onUploadFailed(info, throwable.getMessage());
                    }
                });
    }
}
