/*
 * Walks the forgotten-password path end to end against the local backend. The login screen opens
 * ForgetPwdActivity, which requests an SMS code, submits it with a new password and closes. The
 * same login screen then logs in with the new password and reaches HomeActivity. The user is
 * registered with secret1 before each test, and the company id is set so the login needs no
 * company prompt.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
public class ForgetPwdActivityTest extends TestBackend {
    private static final String PHONE = "13800000014";

    @Before
    public void setUp() throws Exception {
        register(backend, PHONE, "secret1");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        AppPrefs.setCompanyId("100001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.bt_forget));
        final ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);

        ((EditText) forget.findViewById(R.id.et_phonenumber)).setText(PHONE);
        click(forget.findViewById(R.id.bt_get_sms));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the server issued a code for this phone, and the button was
                // disabled after the request.
                return backend.smsCode(PHONE) != null && !forget.findViewById(R.id.bt_get_sms).isEnabled();
            }
        });
        ((EditText) forget.findViewById(R.id.et_sms)).setText(backend.smsCode(PHONE));
        ((EditText) forget.findViewById(R.id.et_newPwd)).setText("secret2");
        ((EditText) forget.findViewById(R.id.et_confirm_new_pwd)).setText("secret2");
        click(forget.findViewById(R.id.bt_submit));
        waitForToast("修改密码成功！");
        // isFinishing shows that the reset screen closed itself after the toast.
        assertTrue(forget.isFinishing());

        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret2");
        click(login.findViewById(R.id.bt_login));
        // Reaching home, together with a live session on the server, proves that the new password
        // was accepted.
        waitForStart(login, HomeActivity.class);
        assertTrue(backend.isSignedIn(PHONE));
    }
}
