/*
 * Runs two requests in sequence. onCreate fetches the done-service detail for "orderId" and shows
 * its tags, description and date. If the detail names any image, the second request resolves it
 * through AccountManager.getImageSign into URLs that Picasso loads as thumbnails. Errors from
 * either request go to processError.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.http.task.model.DoneServiceDetailReq;
import com.taldanix.yjj.ntv.http.task.model.DoneServiceDetailRes;
import com.taldanix.yjj.ntv.http.task.model.ImgSignRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IQueryDoneView;

import java.util.List;

import rx.functions.Action1;

/**
 * 完工详情：只读显示 "orderId" 订单完工汇报时提交的标签、说明、时间和照片。
 */
public class QueryDoneActivity extends BaseToolbarActivity implements IQueryDoneView {

    /**
     * Filled only from the detail response; nothing on this screen edits them.
     */
    private TextView tvTags, tvDesc, tvDate;
    private LinearLayout imageLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_query_done;
    }

    @Override
    public String getTitleText() {
        return "完工详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTags = (TextView) findViewById(R.id.tv_done_tags);
        tvDesc = (TextView) findViewById(R.id.tv_done_desc);
        tvDate = (TextView) findViewById(R.id.tv_done_date);
        imageLayout = (LinearLayout) findViewById(R.id.ll_done_images);
        AppLike.api().getDoneServiceDetail(new DoneServiceDetailReq(getIntent().getStringExtra("orderId")))
                .compose(new ResponseTransformer<DoneServiceDetailRes>())
                .subscribe(new Action1<ResponseWrapper<DoneServiceDetailRes>>() {
                    @Override
                    public void call(ResponseWrapper<DoneServiceDetailRes> res) {
                        // The detail's srvData is passed on as is, and showDoneServiceDetail reads
                        // its fields directly.
                        showDoneServiceDetail(res.getOperationResult().getSrvData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        processError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void showDoneServiceDetail(DoneServiceDetailRes data) {
        tvTags.setText(data.getFdonetags());
        tvDesc.setText(data.getFdonedesc());
        tvDate.setText(data.getFdonedate());
        // An empty or null image field skips the second request. The photo area stays empty while
        // the texts still show.
        if (TextUtils.isEmpty(data.getFdoneimage())) {
            return;
        }
        // The whole fdoneimage string is passed to getImageSign, and each returned ImgSignRes
        // carries a URL to load.
        AccountManager.getImageSign(data.getFdoneimage())
                .compose(new ResponseTransformer<List<ImgSignRes>>())
                .subscribe(new Action1<ResponseWrapper<List<ImgSignRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<ImgSignRes>> res) {
                        // One thumbnail is added per returned entry, in response order. Nothing
                        // clears imageLayout first, so a repeated call would append to what is
                        // already there.
                        for (ImgSignRes img : res.getOperationResult().getSrvData()) {
                            ImageView imageView = new ImageView(QueryDoneActivity.this);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
                            imageLayout.addView(imageView);
                            // Loaded by URL, using the same 200-pixel centre crop as the
                            // thumbnails on the report screens.
                            Picasso.with(QueryDoneActivity.this).load(img.getUrl()).resize(200, 200).centerCrop().into(imageView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the detail request, an error here leaves the texts already shown
                        // in place.
                        processError(throwable.getMessage());
                    }
                });
    }
}
