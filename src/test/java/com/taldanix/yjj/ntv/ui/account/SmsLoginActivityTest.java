/*
 * Drives the SMS sign-in path end to end against the test backend. A number registered before the
 * test is used to go from LoginActivity to SmsLoginActivity, which must refuse an empty phone and
 * then a wrong code before the right code starts HomeActivity. After sign-in the test checks what
 * the login left in AppPrefs and that a photo upload now succeeds. It then checks that a later
 * launcher start lands on home with one order listed. The steps depend on their order: the code is
 * read from the backend only after the request button has been pressed.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.backend.TeamEndpoints;
import com.taldanix.yjj.ntv.http.upload.model.UploadRet;
import com.taldanix.yjj.ntv.ui.guide.SplashActivityTest;
import com.taldanix.yjj.ntv.ui.home.HomeTests;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest extends TestBackend {
    private static final String PHONE = "13800000013";

    @Before
    public void setUp() throws Exception {
        // Registering before each test gives the SMS request an existing account to send a code
        // to.
        register(backend, PHONE, "secret1");
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeOrEmptyPhoneIsRefused() throws Exception {
        // A password from another account is stored first, so the final assertion on an empty
        // password shows that the SMS login cleared it.
        AppPrefs.savePassword("another user's");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.bt_sms_login));
        final SmsLoginActivity sms = next(login, SmsLoginActivity.class);

        // With the phone field still empty, the request is refused with a toast.
        click(sms.bt_get_sms);
        waitForToast("手机号码不能为空");

        sms.et_account.setText(PHONE);
        click(sms.bt_get_sms);
        // Both conditions must hold: the backend has issued a code for this number, and the
        // request button has been disabled after the press.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.smsCode(PHONE) != null && !sms.bt_get_sms.isEnabled();
            }
        });

        // Picks a code certain to differ from the issued one: if the backend issued "000000" the
        // wrong code is "111111", otherwise it is "000000".
        sms.et_sms.setText("000000".equals(backend.smsCode(PHONE)) ? "111111" : "000000");
        click(sms.findViewById(R.id.bt_login));
        waitForToast("验证码错误");

        sms.et_sms.setText(backend.smsCode(PHONE));
        click(sms.findViewById(R.id.bt_login));
        waitForStart(sms, HomeActivity.class);
        assertTrue(backend.isSignedIn(PHONE));
        assertEquals(PHONE, AppPrefs.getAccount());
        assertEquals(backend.user(PHONE).id, AppPrefs.getUserId());
        assertEquals("", AppPrefs.getPassword());

        // The login fetched the upload token: a photo uploads.
        byte[] photo = {1, 2, 3};
        // Calls the upload API directly with the stored user id and two "0" fields;
        // toBlocking().first() waits for the single result, whose file id then reads back the same
        // three bytes from the backend.
        UploadRet uploaded = AppLike.uploadApi().uploadImage(RequestBody.create(null, AppPrefs.getUserId()),
                RequestBody.create(null, "0"), RequestBody.create(null, "0"),
                MultipartBody.Part.createFormData("file", "a.jpg", RequestBody.create(null, photo))).toBlocking().first();
        assertArrayEquals(photo, backend.orderActions.file(uploaded.getFileId()));

        // Started again from the launcher, the user lands on home with the order list.
        AppPrefs.setGuideShown(true);
        // A passed audit, an order waiting to be confirmed and the storage permissions let the
        // launcher start pass through splash straight to a home that lists one row.
        backend.team.setAuditState(PHONE, TeamEndpoints.PASSED);
        backend.tasks.addOrder(PHONE, TaskEndpoints.TOBE_CONFIRMED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> home = SplashActivityTest.launchHome();
        HomeTests.waitForRows(home.get(), 1);
        // This class has no @After, so the controller is torn down here.
        home.pause().stop().destroy();
    }
}
