/*
 * Drives AccountApi directly against the local backend, with no screens involved. The first test
 * covers registering with an SMS code, logging in, logging out and a refused password. The second
 * covers password reset and update, and the third covers keeping the session cookie across
 * replies. Each test reads the server's state (smsCode, isSignedIn, user) to confirm what the
 * calls did there, not only what they returned.
 */
package com.taldanix.yjj.ntv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.model.AuthenticateResponse;
import com.taldanix.yjj.ntv.http.account.model.RegisterRequest;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends TestBackend {
    private static final String PHONE = "13800000001";

    @Test
    public void registersWithSmsCodeLogsInWithSessionCookieAndRefusesWrongPassword() throws Exception {
        AccountApi api = AppLike.accountApi();
        assertTrue(api.acquireSMS(PHONE).execute().body().getOperationResult().isIsSuccess());
        String code = backend.smsCode(PHONE);
        // validateSMSCode is checked on its own before the same code is used to register.
        assertTrue(api.validateSMSCode(PHONE, code).execute().body().getOperationResult().isIsSuccess());

        RegisterRequest request = new RegisterRequest();
        request.reset();
        request.setUserName(PHONE);
        request.setPhoneNumber(PHONE);
        request.setPassword("secret1");
        request.setActiveCode(code);
        request.setCompany("100001");
        // The register reply only has to carry a non-null user id.
        assertNotNull(api.register(request.toMap()).execute().body().getUserId());
        ApiManager.getInstance().onNewUserRegister();

        // The instance is fetched again after onNewUserRegister instead of reusing the one from
        // before it.
        api = AppLike.accountApi();
        Response<AuthenticateResponse> login = api.login(PHONE, "secret1", "device", "").execute();
        assertEquals(200, login.code());
        assertEquals("100001", login.body().getMeta().getCurrentCompany().getCompanyId());
        // The stored cookies must contain ss-id=<sessionId> with the id from the login body, which
        // shows the cookie from the reply was kept.
        assertTrue(ApiManager.mAccountCookies.contains("ss-id=" + login.body().getSessionId()));
        assertTrue(backend.isSignedIn(PHONE));

        // The captured cookie goes back with the next call, so the server ends that session.
        api.logout().execute();
        // isSignedIn turning false proves that the logout request carried the session cookie
        // captured at login.
        assertFalse(backend.isSignedIn(PHONE));

        // A wrong password gets HTTP 401, and no session is created.
        assertEquals(401, api.login(PHONE, "wrong", "device", "").execute().code());
        assertFalse(backend.isSignedIn(PHONE));
    }

    @Test
    public void resetAndUpdateSendTheCodeAndPasswordsInTheFormBody() throws Exception {
        register(backend, PHONE, "secret1");
        AccountApi api = AppLike.accountApi();
        api.acquireSMS(PHONE).execute();
        Call<ResponseWrapper> reset = api.resetPwd(PHONE, backend.smsCode(PHONE), "secret2");
        // A null query means the phone, code and new password are not in the URL, so they must
        // travel in the body.
        assertNull(reset.request().url().query());
        assertTrue(reset.execute().body().getOperationResult().isIsSuccess());
        // A successful login with the new password confirms that the server stored it.
        assertEquals(200, api.login(PHONE, "secret2", "device", "").execute().code());

        api.acquireSMS(PHONE).execute();
        Call<ResponseWrapper> update = api.updatePwd(PHONE, backend.smsCode(PHONE), "secret3", "secret3");
        // Index 3 is the fourth form field, and the test requires its name to be ConfirmPassword.
        assertEquals("ConfirmPassword", ((FormBody) update.request().body()).name(3));
        assertTrue(update.execute().body().getOperationResult().isIsSuccess());
        assertEquals(200, api.login(PHONE, "secret3", "device", "").execute().code());
    }

    @Test
    public void theSessionCookieOutlastsAReplyThatSetsNone() throws Exception {
        register(backend, PHONE, "secret1");
        AccountApi api = AppLike.accountApi();
        // The login reply is not checked here. isSignedIn confirms that the session exists.
        api.login(PHONE, "secret1", "device", "").execute();
        assertTrue(backend.isSignedIn(PHONE));

        // The code request's reply sets no cookie; the session cookie still goes with the logout.
        api.acquireSMS(PHONE).execute();
        api.logout().execute();
        assertFalse(backend.isSignedIn(PHONE));
    }
}
