/*
 * Shows the user's submitted real-name data on a read-only screen and offers a button to start
 * over. After binding views, onCreate requests the cached master data. On a successful response,
 * the name, gender, birth date and masked ID number are written into the four text views. The
 * button replaces this screen with AuthActivity.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;

import rx.functions.Action1;

public class AuthFailedActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_number)
    TextView tv_id_number;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_birth)
    TextView tv_birth;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auth_failed;
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before loadMasterData because the response callback writes to these
        // fields.
        ButterKnife.bind(this);
        loadMasterData();
    }

    private void loadMasterData() {
        String cacheKey = CacheKeys.create("masterData"); //主数据
        ApiClient.getInstance().get(cacheKey, MasterDataRes.class).subscribe(new Action1<ApiResponse<MasterDataRes>>() {
            @Override
            public void call(ApiResponse<MasterDataRes> apiResponse) {
                // On an unsuccessful response nothing is written, and the views keep their layout
                // text.
                if (apiResponse.isSuccess()) {
                    MasterDataRes res = apiResponse.getData();
                    MasterDataRes.UidataBean uidata = res.getUidata();
                    tv_name.setText(uidata.getFname()); //姓名
                    tv_gender.setText(uidata.getFsex().getFname()); //性别
                    tv_birth.setText(uidata.getFbirth()); //出生年月
                    // The ID number reaches the screen only through maskIdNumber, never as the raw
                    // string.
                    String idCard = uidata.getFidcard();
                    //身份证号
                    tv_id_number.setText(StringUtils.maskIdNumber(idCard));
                }
            }
        });
    }

    @OnClick(R.id.bt_alter) public void onClick(View view) { //修改
        startActivity(new Intent(this, AuthActivity.class));
        // finish() removes this screen, so pressing back from AuthActivity does not return here.
        finish();
    }
}
