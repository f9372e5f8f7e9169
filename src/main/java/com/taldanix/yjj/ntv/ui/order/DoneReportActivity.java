/*
 * Builds on PhotoReportActivity. onCreate supplies the upload presenter and loads the "完工标签"
 * preset tags into the tag layout. Taps toggle tags in and out of selectedTags, and submit joins
 * the selected tags and the uploaded file ids into one ReportWorkDoneReq.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import co.lujun.androidtagview.TagView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.http.task.model.ReportWorkDoneReq;
import com.taldanix.yjj.ntv.http.upload.presenter.UploadPresenterImpl;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.view.IDoneReport;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 完工汇报：为 "orderId" 的订单选完工标签、写说明、拍照上传，然后提交。RESULT_OK 带 isSuccess=true 返回，
 * 调用方据此把订单移到已完工。没有标签或没有照片时不提交。
 */
public class DoneReportActivity extends PhotoReportActivity implements IDoneReport {

    private String orderId;
    /**
     * Tag texts are kept in the order they were selected, and that order is carried into the
     * joined string that submit sends.
     */
    private List<String> selectedTags = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_done_report;
    }

    @Override
    public String getTitleText() {
        return "完工汇报";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        // Must be assigned before the user picks a photo, because
        // PhotoReportActivity.onActivityResult calls uploadPresenter directly.
        uploadPresenter = new UploadPresenterImpl(this);
        loadTags("完工标签", new Action1<List<PresetTagRes>>() {
            @Override
            public void call(List<PresetTagRes> tags) {
                showDoneTags(tags);
            }
        });
    }

    /**
     * A tap selects a tag, a second tap drops it again.
     */
    @Override
    public void showDoneTags(List<PresetTagRes> list) {
        for (PresetTagRes tag : list) {
            // The text shown on each tag, and later sent, is the preset's getNumber() value.
            tagLayout.addTag(tag.getNumber());
        }
        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // This relies on each tag's view being the direct child at the tapped position, in
                // the order the tags were added.
                View tagView = tagLayout.getChildAt(position);
                // remove returns true only if the text was already selected, and that result
                // decides which way the tag toggles. Two tags with identical text share a single
                // entry.
                if (selectedTags.remove(text)) {
                    tagView.setSelected(false);
                } else {
                    selectedTags.add(text);
                    tagView.setSelected(true);
                }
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
        if (selectedTags.isEmpty()) {
            Toast.makeText(this, "请选择完工标签！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds.isEmpty()) {
            Toast.makeText(this, "请上传完工照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        ReportWorkDoneReq req = new ReportWorkDoneReq();
        // Both lists are joined with commas. For example, tags A and B with files f1 and f2
        // produce "A,B" and "f1,f2", and the typed text is sent untrimmed.
        req.setSimpleData(new ReportWorkDoneReq.SimpleDataBean(orderId, TextUtils.join(",", selectedTags),
                etContent.getText().toString(), TextUtils.join(",", fileIds)));
        // submitAndReturn is inherited. It receives the request and the text to show when the
        // report is accepted.
        submitAndReturn(AppLike.api().reportWorkDone(req)
                .compose(new ResponseTransformer()),
                "完工汇报成功");
    }
}
