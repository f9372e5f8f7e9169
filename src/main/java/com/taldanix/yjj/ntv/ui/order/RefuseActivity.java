package com.taldanix.yjj.ntv.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.RefuseReq;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.util.StringUtils;


/**
 * 拒单：为 "orderId" 的订单填写拒单原因并申请拒单，成功后以 RESULT_OK（isSuccess=true）返回。原因为空时不提交。
 */
public class RefuseActivity extends BaseToolbarActivity {

    private EditText etReason;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_refuse;
    }

    @Override
    public String getTitleText() {
        return "拒单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etReason = (EditText) findViewById(R.id.et_reason);
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        });
    }

    private void refuse() {
        String reason = etReason.getText().toString();
        if (StringUtils.isEmpty(reason.trim())) {
            Toast.makeText(this, "拒单原因不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        submitAndReturn(AppLike.api().applyRefuseOrder(new RefuseReq(getIntent().getStringExtra("orderId"), reason))
                .compose(new ResponseTransformer()),
                "拒单申请已提交");
    }
}
