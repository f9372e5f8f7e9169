/*
 * The view picks a photo, and uploadImage sends it and stores the returned file id in that photo's
 * slot of photoIds. submit later reads those same three slots, so every upload must have succeeded
 * before submit is called, or the bill carries null ids. On a successful submission, the response
 * is held back until refreshMasterData has emitted. Only then does it reach the view as a success
 * or failure message.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.auth.model.AuthBillData;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.CirtificationAlterReq;
import com.taldanix.yjj.ntv.http.task.model.CirtificationReq;
import com.taldanix.yjj.ntv.http.task.model.CirtificationRes;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.upload.model.UploadImgRes;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Certification: uploads the three photos (ID card front, back, and held in hand) and submits the
 * master's data with their file ids. A first submission goes through applyAuth, one after a failed
 * audit through updateUserInfo; either way the master data is fetched again before the view hears
 * of the result, so the audit screens show what was sent.
 */
public class AuthPresenter extends BasePresenter<AuthContract.AuthApplyView> {

    /**
     * The STATE_ values go to showAuthState together with the clickId of the tapped control. The
     * MODE_ values go to showAuthMessage to select the success or failure display.
     */
    public static final int STATE_UPLOADING = 0;
    public static final int STATE_UPLOADED = 1;
    public static final int MODE_SUCCESS = 0;
    public static final int MODE_FAILED = 1;

    /**
     * Holds one file id per photo position, 0 to 2. Any other position throws
     * ArrayIndexOutOfBoundsException in getPhotoId, uploadImage and submit alike.
     */
    private final String[] photoIds = new String[3];

    /** The file id of the photo at position (0 to 2), or null while it is not uploaded. */
    public String getPhotoId(int position) {
        return photoIds[position];
    }

    public void uploadImage(final int clickId, final int position, File file) {
        // The slot is cleared before the request starts. While a re-upload is pending, or after it
        // fails, the slot reads null rather than the earlier photo's id.
        photoIds[position] = null;
        view.showAuthState(clickId, STATE_UPLOADING);
        // The file name is sent twice: once as a plain-text part, and again as the filename of the
        // "file" part that carries the image bytes.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        AppLike.uploadApi().uploadAuthImg(name, part)
                .compose(ResultTransformer.<UploadImgRes>create())
                .subscribe(new Action1<UploadImgRes>() {
                    @Override
                    public void call(UploadImgRes res) {
                        // If the view is null by the time the response arrives, nothing is shown
                        // and the id is not stored.
                        if (view == null) {
                            return;
                        }
                        // A response with no file id counts as a failed upload, so the slot stays
                        // null. Errors are reported by position, while state changes are reported
                        // by clickId.
                        if (res == null || res.getFileId() == null) {
                            view.showUploadError(position, "图片上传失败");
                            return;
                        }
                        // Stored only here, so a non-null slot always means that position's last
                        // upload succeeded.
                        photoIds[position] = res.getFileId();
                        view.showAuthState(clickId, STATE_UPLOADED);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.showUploadError(position, "图片上传失败：" + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * data gets the uploaded photos' ids here. alter is true for a resubmission after a failed
     * audit.
     */
    public void submit(AuthBillData data, boolean alter) {
        // The ids are copied exactly as they are, and nothing here checks them. A position that
        // was never uploaded, or whose upload failed, is sent as null.
        data.setFidcar1(photoIds[0]);
        data.setFidcar2(photoIds[1]);
        data.setFidcar3(photoIds[2]);
        view.processSubmitting("正在提交...", false);
        // alter chooses the request: true sends a CirtificationAlterReq to updateUserInfo, and
        // false sends a CirtificationReq to applyAuth. Both produce the same response type.
        Observable<ResponseWrapper<List<CirtificationRes>>> request = alter
                ? AppLike.api().updateUserInfo(new CirtificationAlterReq(data))
                : AppLike.api().applyAuth(new CirtificationReq(data));
        request.flatMap(new Func1<ResponseWrapper<List<CirtificationRes>>, Observable<ResponseWrapper<List<CirtificationRes>>>>() {
            @Override
            public Observable<ResponseWrapper<List<CirtificationRes>>> call(final ResponseWrapper<List<CirtificationRes>> res) {
                // A missing or unsuccessful operation result is passed straight through without
                // refreshing master data, so the subscriber reports it as a failure.
                if (res.getOperationResult() == null || !res.getOperationResult().isIsSuccess()) {
                    return Observable.just(res);
                }
                // The master data response is discarded and the original submission response is
                // emitted in its place. The view hears of success only after the refresh emits,
                // and an error in the refresh reaches the error callback as "提交失败".
                return AccountManager.getInstance().refreshMasterData()
                        .map(new Func1<ResponseWrapper<MasterDataRes>, ResponseWrapper<List<CirtificationRes>>>() {
                            @Override
                            public ResponseWrapper<List<CirtificationRes>> call(ResponseWrapper<MasterDataRes> master) {
                                return res;
                            }
                        });
            }
        }).compose(ResultTransformer.<ResponseWrapper<List<CirtificationRes>>>create())
                .subscribe(new Action1<ResponseWrapper<List<CirtificationRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<CirtificationRes>> res) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // The server's simple message wins when present. For example, a success
                        // with a null message shows the default pending-audit text, while a
                        // failure with no result at all shows "提交失败".
                        ResponseWrapper.OperationResultBean result = res.getOperationResult();
                        if (result != null && result.isIsSuccess()) {
                            view.showAuthMessage(MODE_SUCCESS, result.getSimpleMessage() == null ? "提交成功，请等待审核" : result.getSimpleMessage());
                        } else {
                            view.showAuthMessage(MODE_FAILED, result == null || result.getSimpleMessage() == null ? "提交失败" : result.getSimpleMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // The loading state is hidden on the error path as well, so the
                            // submitting indicator never stays on screen after a failure.
                            view.hideLoading();
                            view.showAuthMessage(MODE_FAILED, "提交失败：" + throwable.getMessage());
                        }
                    }
                });
    }
}
