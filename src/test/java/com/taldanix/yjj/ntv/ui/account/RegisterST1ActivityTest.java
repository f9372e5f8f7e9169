/*
 * Runs the whole registration. It goes from the launcher intent through SplashActivity to
 * LoginActivity, then through RegisterST1Activity for company, phone, SMS code and agreement, and
 * RegisterST2Activity for the password. The company comes back from CompanyListActivity as an
 * activity result that the test delivers by hand. The agreement page is fetched from the local
 * backend, and a wrong code is refused before the right one is accepted. Registration ends with a
 * dialog whose positive button logs in with the new password and reaches HomeActivity with the
 * company and user id saved.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.row;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.ui.guide.SplashActivity;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.ui.widget.LinkClickListener;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class RegisterST1ActivityTest extends TestBackend {
    private static final String PHONE = "13800000011";

    @Test
    public void newUserRegistersInTwoStepsAndLogsInWithThePassword() throws Exception {
        // From the launcher (the guide was seen before) to the login screen's register button.
        AppPrefs.setGuideShown(true);
        // The package's launch intent is used, so SplashActivity is reached the way it is on a
        // normal start.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // With the guide marked as seen, the splash screen must start LoginActivity next.
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), LoginActivity.class);
        click(login.findViewById(R.id.bt_register));
        final RegisterST1Activity st1 = next(login, RegisterST1Activity.class);

        // The company comes from the stand-in's list.
        click(st1.et_company_id);
        ShadowActivity.IntentForResult forResult = shadowOf(st1).getNextStartedActivityForResult();
        // The company list is started for a result with request code 21, and the result is
        // delivered back against that request.
        assertEquals(21, forResult.requestCode);
        // The list is built from the same intent so that it runs as the screen st1 asked for.
        final CompanyListActivity companies = Robolectric.buildActivity(CompanyListActivity.class, forResult.intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return companies.adapter.getInnerAdapter().getItemCount() == 2;
            }
        });
        click(row(companies.recyclerView, "测试安装公司"));
        shadowOf(companies).clickMenuItem(R.id.item_apply);
        // Robolectric does not return the result on its own, so the list's result code and intent
        // are passed to st1 together with the original request intent.
        shadowOf(st1).receiveResult(forResult.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        // The field shows the chosen company's name, not its id.
        assertEquals("测试安装公司", st1.et_company_id.getText().toString());

        click(st1.bt_get_sms);
        // With no phone entered, the code request is refused with a toast.
        waitForToast("手机号码不能为空");

        st1.et_phoneNumber.setText(PHONE);
        click(st1.bt_get_sms);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the server issued a code, and the button was disabled after the
                // request.
                return backend.smsCode(PHONE) != null && !st1.bt_get_sms.isEnabled();
            }
        });

        // The agreement link opens the agreement page.
        Spanned protocol = (Spanned) st1.tv_protocol.getText();
        // The link's span is clicked directly, as a touch on the text would.
        protocol.getSpans(0, protocol.length(), LinkClickListener.class)[0].onClick(st1.tv_protocol);
        ProtocolActivity agreement = next(st1, ProtocolActivity.class);
        WebView web = (WebView) agreement.findViewById(R.id.wb_protocol);
        // The URL the agreement screen loaded into its WebView.
        String url = shadowOf(web).getLastLoadedUrl();
        // A secure page would load no plain-HTTP content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Only the tail is checked, because the part before it depends on the server address.
        assertTrue(url, url.endsWith("//views/ydj/mobile/isp/App/agreement.html?data=1&shownvg=false&needlocation=1"));
        // The page comes from the stand-in, the doubled slash after the host included.
        String page = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url().replaceAll("/$", "") + url.substring(url.indexOf('/', "http://".length()))).build())
                .execute().body().string();
        assertTrue(page, page.contains("<h1>服务协议</h1>"));

        // The agreement box is ticked before trying to move on.
        st1.cb_read.setChecked(true);
        // Chooses a code certain to differ from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        st1.et_sms.setText("000000".equals(backend.smsCode(PHONE)) ? "111111" : "000000");
        click(st1.bt_next);
        // The wrong code is refused with a toast.
        waitForToast("验证码错误，请重新输入");

        st1.et_sms.setText(backend.smsCode(PHONE));
        click(st1.bt_next);
        final RegisterST2Activity st2 = Robolectric.buildActivity(RegisterST2Activity.class,
                waitForStart(st1, RegisterST2Activity.class)).setup().get();
        ((EditText) st2.findViewById(R.id.et_set_pwd)).setText("secret1");
        ((EditText) st2.findViewById(R.id.et_confirm_pwd)).setText("secret1");
        click(st2.findViewById(R.id.bt_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Registration has finished once an AlertDialog is showing, and by then the server
                // holds the user.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The user was saved with the company picked from the list, 100002, not the 100001 used by
        // the other tests.
        assertEquals("100002", backend.user(PHONE).companyId);

        // 注册成功,是否立即登录: yes logs in with the password just set.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForStart(st2, HomeActivity.class);
        assertTrue(backend.isSignedIn(PHONE));
        // The company chosen during registration becomes the saved company.
        assertEquals("100002", AppPrefs.getCompanyId());
        // The saved user id matches the server's record for the new user.
        assertEquals(backend.user(PHONE).id, AppPrefs.getUserId());
    }
}
