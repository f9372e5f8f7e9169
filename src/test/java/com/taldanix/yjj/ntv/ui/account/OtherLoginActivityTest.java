/*
 * Follows what happens when the account signs in on another device. After a normal login to
 * HomeActivity, the backend moves the session elsewhere, the next API call is refused, and the app
 * starts OtherLoginActivity. Logging in again there leads to ResetPwdActivity, where changing the
 * password updates both the server's record and the saved password. The user is registered with
 * secret1 before each test.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.ui.base.OtherLoginActivity;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest extends TestBackend {
    private static final String PHONE = "13800000015";

    @Before
    public void setUp() throws Exception {
        register(backend, PHONE, "secret1");
    }

    @Test
    public void signedInElsewhereOffersLoginAgainThenThePasswordChange() throws Exception {
        AppPrefs.setCompanyId("100001");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        click(login.findViewById(R.id.bt_login));
        waitForStart(login, HomeActivity.class);

        // The account signs in on another device; the next request of this one is refused.
        backend.signInElsewhere(PHONE);
        assertFalse(backend.isSignedIn(PHONE));
        // Set by the error callback. The success callback does nothing, so only a refusal ends the
        // wait.
        final boolean[] refused = new boolean[1];
        // Any call made with the old session would do. getSystemInfo is used and its result
        // ignored.
        AppLike.api().getSystemInfo().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                refused[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refused[0];
            }
        });
        // waitForStart both waits for the app to start the screen and returns the intent the
        // screen is built from.
        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class,
                waitForStart(login, OtherLoginActivity.class)).setup().get();

        // Login again with the saved account, then change the password.
        click(other.findViewById(R.id.bt_login));
        final ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                waitForStart(other, ResetPwdActivity.class)).setup().get();
        // The old screen closes once the reset screen starts, and the account has a session on the
        // server again.
        assertTrue(other.isFinishing());
        assertTrue(backend.isSignedIn(PHONE));

        reset.et_old.setText("secret1");
        reset.et_new.setText("secret3");
        reset.et_confirm.setText("secret3");
        click(reset.findViewById(R.id.bt_submit));
        waitForToast("修改密码成功！");
        // The server's record and the app's saved password must both hold the new value.
        assertEquals("secret3", backend.user(PHONE).password);
        assertEquals("secret3", AppPrefs.getPassword());
    }
}
