package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.click;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.next;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.register;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitFor;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {
    private static final String PHONE = "13800000013";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        register(backend, PHONE, "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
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
