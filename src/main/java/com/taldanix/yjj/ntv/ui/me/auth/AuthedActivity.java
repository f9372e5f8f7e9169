/*
 * Shows the verified user's real-name data and a contact line whose tail is a tappable, colored
 * link that starts a phone call. onCreate binds views, requests cached master data, then rewrites
 * tv_contact's layout text as a SpannableString. The master-data callback fills in the name,
 * gender, a year-month birth value and the masked ID number. It skips gender and birth when they
 * are absent.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.CallIntents;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.widget.LinkClickListener;

import rx.functions.Action1;

public class AuthedActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_id_number) TextView tv_id_number;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_birth) TextView tv_birth;
    @BindView(R.id.tv_contact) TextView tv_contact;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auth_succeed;
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadMasterData();
        // LinkMovementMethod makes the text view pass taps to clickable spans, and the transparent
        // highlight keeps the tapped range from being tinted.
        tv_contact.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contact.setHighlightColor(Color.TRANSPARENT);

        // The text comes from the layout, so the spans depend on its wording. Characters 0 to 4
        // stay plain and the link runs from index 5 to the end, which needs at least five
        // characters. For a 16-character text the spans cover [5, 16).
        String info = tv_contact.getText().toString();
        SpannableString spannableString = new SpannableString(info);
        LinkClickListener clickListener = new LinkClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CallIntents.createCallIntent("010-55550100"));
            }
        };
        // Both spans use the same range, so the colored part is exactly the tappable part.
        spannableString.setSpan(clickListener, 5, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_button_color)), 5, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_contact.setText(spannableString);
    }

    private void loadMasterData() {
        String cacheKey = CacheKeys.create("masterData"); //主数据
        ApiClient.getInstance().get(cacheKey, MasterDataRes.class).subscribe(new Action1<ApiResponse<MasterDataRes>>() {
            @Override
            public void call(ApiResponse<MasterDataRes> apiResponse) {
                if (apiResponse.isSuccess()) {
                    MasterDataRes res = apiResponse.getData();
                    MasterDataRes.UidataBean uidata = res.getUidata();
                    tv_name.setText(uidata.getFname()); //姓名
                    if (uidata.getFsex() != null) {
                        tv_gender.setText(uidata.getFsex().getFname()); //性别
                    }
                    String birth = uidata.getFbirth();
                    // Keeps only the first seven characters, so 1990-05-21 becomes 1990-05. An
                    // empty value, or one of seven characters or fewer, leaves the layout text
                    // unchanged.
                    if (!StringUtils.isEmpty(birth) && birth.length() > 7) {
                        tv_birth.setText(birth.substring(0, 7)); //出生年月
                    }
                    // Only the masked form of the ID number is displayed.
                    String idCard = uidata.getFidcard();
                    //身份证号
                    tv_id_number.setText(StringUtils.maskIdNumber(idCard));
                }
            }
        });
    }
}
