/*
 * Shows the real-name data a user has submitted while it awaits review, with no actions. onCreate
 * binds the four text views and then requests cached master data. A successful response fills in
 * the name, gender, full birth date and masked ID number; any other response leaves the layout
 * text in place.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;

import rx.functions.Action1;

public class ToBeAuditActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_name)TextView tv_name;
    @BindView(R.id.tv_id_number)TextView tv_id_number;
    @BindView(R.id.tv_gender)TextView tv_gender;
    @BindView(R.id.tv_birth)TextView tv_birth;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_be_audit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadMasterData, since the callback writes to the bound fields.
        ButterKnife.bind(this);
        loadMasterData();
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
                    tv_gender.setText(uidata.getFsex().getFname()); //性别
                    // Unlike the verified screen, this shows the birth value whole rather than cut
                    // to seven characters.
                    tv_birth.setText(uidata.getFbirth()); //出生年月日
                    // The ID number is shown only after passing through maskIdNumber.
                    String idCard = uidata.getFidcard();
                    //身份证号
                    tv_id_number.setText(StringUtils.maskIdNumber(idCard));
                }
            }
        });

    }
}
