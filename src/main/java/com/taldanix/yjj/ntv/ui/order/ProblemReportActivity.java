/*
 * Builds on PhotoReportActivity. The "反馈标签" preset tags serve only as shortcuts that append text
 * to the description. submit sends the description with the order and dealer extras, plus any
 * uploaded file ids, as one SubFbReq.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import co.lujun.androidtagview.TagView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.http.task.model.SubFbReq;
import com.taldanix.yjj.ntv.http.task.model.SubFbRes;
import com.taldanix.yjj.ntv.http.upload.presenter.UploadPresenterImpl;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IFeedbackReport;
import com.taldanix.yjj.ntv.util.StringUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 问题反馈：对 "orderId"/"orderNumber" 的订单写问题描述（点反馈标签把标签文字加进描述），连同经销商
 * （"dealerId"、"dealer_number"、"dealer_name"）提交为一条反馈，可附照片（作为 fprograph 一起提交）。
 * 描述为空时不提交。
 */
public class ProblemReportActivity extends PhotoReportActivity implements IFeedbackReport {


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_problem_report;
    }

    @Override
    public String getTitleText() {
        return "问题反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before a photo is picked, since the base class's onActivityResult uploads
        // through it.
        uploadPresenter = new UploadPresenterImpl(this, true);
        loadTags("反馈标签", new Action1<List<PresetTagRes>>() {
            @Override
            public void call(List<PresetTagRes> tags) {
                showFeedbackTags(tags);
            }
        });
    }

    @Override
    public void showFeedbackTags(List<PresetTagRes> list) {
        for (PresetTagRes tag : list) {
            tagLayout.addTag(tag.getNumber());
        }
        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Each tap appends the tag text followed by a space, and repeated taps append
                // again. For example, tapping A twice yields "A A ".
                etContent.append(text + " ");
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    protected void submit() {
        String content = etContent.getText().toString();
        // Trimming only the check means whitespace-only input is refused, but the untrimmed text
        // is what gets sent.
        if (StringUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "描述不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent extras = getIntent();
        SubFbReq req = new SubFbReq();
        // A missing extra is sent as null. With no photos, fileIds joins to an empty string, so
        // photos are optional here.
        req.setSimpleData(new SubFbReq.SimpleDataBean(extras.getStringExtra("orderId"),
                extras.getStringExtra("orderNumber"), extras.getStringExtra("dealerId"),
                extras.getStringExtra("dealer_number"), extras.getStringExtra("dealer_name"), content,
                TextUtils.join(",", fileIds)));
        // submitAndReturn is inherited from the base activity and is given "反馈提交成功" for the
        // success case.
        submitAndReturn(AppLike.api().submitFeedback(req)
                .compose(new ResponseTransformer<List<SubFbRes>>()),
                "反馈提交成功");
    }
}
