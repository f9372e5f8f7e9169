/*
 * Screen for writing a failure report on one order's appointment. onCreate creates the presenter,
 * binds views and caps the input. It then reads the order id and asks the presenter for preset
 * tags. The presenter answers through showPresetTags, whose tags append their text to the
 * description. The apply menu item packs the description into a one-element JSON array and submits
 * it. The presenter's showSuccess then closes the screen after a delay.
 */
package com.taldanix.yjj.ntv.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.gson.Gson;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.DateUtils;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.order.bean.AppointBean;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.order.presenter.AppointPresenter;
import com.taldanix.yjj.ntv.ui.order.view.IAppoint;
import com.taldanix.yjj.ntv.ui.widget.MaxLengthInputFilter;

import java.util.ArrayList;
import java.util.List;

public class ConfirmFailedActivity extends BaseToolbarActivity implements IAppoint {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.container)
    TagContainerLayout tagLayout;
    private AppointPresenter appointPresenter;
    /**
     * Read in loadData from the "orderId" extra and sent as the id of the submitted object; it is
     * null when the extra is absent.
     */
    private String orderId;//订单id

    private void initFilters() {
        // setFilters replaces any filters set by the layout with this one, which also receives
        // tvCount to show the count.
        etContent.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(this, 500, tvCount, "最多只能输入250个字！")
        });
    }

    /**
     * Needs appointPresenter, so it must run after the presenter is built in onCreate; the tag
     * result comes back through showPresetTags.
     */
    private void loadData() {
        orderId = getIntent().getStringExtra("orderId");
        appointPresenter.loadPresetTags();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_confirm_failed;
    }

    @Override
    public void showPresetTags(List<PresetTagRes> list) {
        // Each tag is labelled with the preset's number; a null list would throw here.
        for (PresetTagRes presetTagRes : list) {
            tagLayout.addTag(presetTagRes.getNumber());
        }
        // Set after the tags are added and replaced on every call, so one listener serves all
        // tags.
        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagClick(int position, String text) {
                // Appends the tag text plus a space to the current text, e.g. "late " then a click
                // on "no answer" gives "late no answer ", and then moves the cursor to the end.
                StringBuilder content = new StringBuilder(etContent.getText());
                content.append(text)
                        .append(" ");
                etContent.setText(content.toString());
                etContent.setSelection(content.length());
            }

            @Override
            public void onTagLongClick(int position, String signId) {

            }
        });
    }

    @Override
    public String getTitleText() {
        return "预约失败反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointPresenter = new AppointPresenter(this);
        ButterKnife.bind(this);
        initFilters();//设置最大输入字数
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apppoint_fail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The empty check runs before the item id is tested, so any menu item, not only apply, is
        // refused while the description is empty.
        String content = etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            Toast.makeText(this, "描述不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (item.getItemId() == R.id.item_apply) {
            AppointBean dto = new AppointBean();
            AppointBean.FhistoryentryBean historyentryBean = new AppointBean.FhistoryentryBean();
            historyentryBean.setFappointdesc(content);
            // Marks the entry as a failed appointment, with the current date formatted by
            // DateUtils as its date.
            historyentryBean.setFissuccess(false);
            historyentryBean.setFappointdate(DateUtils.format(DateUtils.getCurrentDate()));
            List<AppointBean.FhistoryentryBean> list = new ArrayList<>();
            list.add(historyentryBean);
            dto.setId(orderId);
            dto.setFhistoryentry(list);
            List<AppointBean> arr = new ArrayList<>();
            arr.add(dto);
            // Gson serializes the list, so the request body is a JSON array holding one object
            // with the order id and its one history entry.
            String jsonString = new Gson().toJson(arr);
            appointPresenter.submitAppoint(jsonString, "remind_1", false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSuccess() {
        // Runs the base success handling first, then closes the screen after a delay instead of at
        // once.
        super.showSuccess();
        finishDelayed();
    }
}
