package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest extends TestBackend {
    private static final String PHONE = "13800000013";

    @Before
    public void setUp() throws Exception {
        register(backend, PHONE, "secret1");
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeOrEmptyPhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.bt_sms_login));
        final SmsLoginActivity sms = next(login, SmsLoginActivity.class);

        click(sms.bt_get_sms);
        waitForToast("手机号码不能为空");

        sms.et_account.setText(PHONE);
        click(sms.bt_get_sms);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.smsCode(PHONE) != null && !sms.bt_get_sms.isEnabled();
            }
        });

        sms.et_sms.setText("000000".equals(backend.smsCode(PHONE)) ? "111111" : "000000");
        click(sms.findViewById(R.id.bt_login));
        waitForToast("验证码错误");

        sms.et_sms.setText(backend.smsCode(PHONE));
        click(sms.findViewById(R.id.bt_login));
        waitForStart(sms, HomeActivity.class);
        assertTrue(backend.isSignedIn(PHONE));
        assertEquals(PHONE, AppPrefs.getAccount());
        assertEquals(backend.user(PHONE).id, AppPrefs.getUserId());
    }
}
