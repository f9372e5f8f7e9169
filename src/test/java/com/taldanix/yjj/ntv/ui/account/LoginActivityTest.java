/*
 * Tests the password login screen against the local backend, with a user registered before each
 * test. The first test logs in with no company chosen, picks one through CompanyListActivity and
 * reaches HomeActivity. It then checks that a second login screen keeps the account and lists the
 * account's companies after three clicks on bt_config. The second test checks that the login
 * button follows the account field. The third switches the server address from the screen's
 * background to a second BackendServer and registers a user there.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.ui.account.AccountTests.row;
import static com.taldanix.yjj.ntv.ui.account.AccountTests.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestBackend {
    private static final String PHONE = "13800000012";

    @Before
    public void setUp() throws Exception {
        register(backend, PHONE, "secret1");
    }

    @Test
    public void passwordLoginAsksForACompanyFirstThenReachesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");

        // No company chosen yet: the dialog offers the company list, which saves the choice.
        click(login.findViewById(R.id.bt_login));
        // The dialog's positive button leads to the company list.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final CompanyListActivity companies = next(login, CompanyListActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The local backend lists two companies, so waiting for two items means the list
                // reply has arrived.
                return companies.adapter.getInnerAdapter().getItemCount() == 2;
            }
        });
        // row finds the row by its visible name, and the apply menu item then saves the picked
        // company.
        click(row(companies.recyclerView, "测试服务公司"));
        shadowOf(companies).clickMenuItem(R.id.item_apply);
        // The picked company's id is stored immediately, before any login.
        assertEquals("100001", AppPrefs.getCompanyId());

        click(login.findViewById(R.id.bt_login));
        waitForStart(login, HomeActivity.class);
        assertTrue(backend.isSignedIn(PHONE));
        // The stored user id must match the server's record for this phone.
        assertEquals(backend.user(PHONE).id, AppPrefs.getUserId());

        // The next login screen keeps the account, and three clicks on bt_config list the
        // account's companies; picking one makes it the current company.
        AppPrefs.setCompanyId("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        View config = again.findViewById(R.id.bt_config);
        // performClick is called directly, without the looper runs that click() adds.
        config.performClick();
        config.performClick();
        config.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // A single entry, since the account was registered with one company.
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick with a null view, position 0 and id 0 fires the list's item listener
        // for the first entry.
        list.performItemClick(null, 0, 0);
        // Choosing the entry writes its id over the empty setting.
        assertEquals("100001", AppPrefs.getCompanyId());
    }

    @Test
    public void loginButtonNeedsBothAccountAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) login.findViewById(R.id.et_account);
        View button = login.findViewById(R.id.bt_login);
        account.setText("");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        // The password is filled but the account is empty, so the button stays disabled.
        assertFalse(button.isEnabled());
        account.setText(PHONE);
        // Typing the account enables the button, which shows it tracks the field's text as it
        // changes.
        assertTrue(button.isEnabled());
    }

    @Test
    public void theScreensBackgroundOpensTheServerSwitchAndTheNextCallUsesTheNewServer() throws Exception {
        // A second server on its own port. The finally block stops it even when an assertion
        // fails, because stopBackend only stops the first server.
        BackendServer other = BackendServer.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The parent of the account field is the background view that opens the server dialog.
            click((View) login.findViewById(R.id.et_account).getParent());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_company_id)).setText(other.url());
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
            // The saved address is now the second server's.
            assertEquals(other.url(), AppPrefs.getServerUrl());
            // register uses whichever server the app now points at, so a record appearing on the
            // other server proves that the switch reached the network layer.
            register(other, "13800000019", "secret1");
            assertTrue(other.user("13800000019") != null);
        } finally {
            other.stop();
        }
    }
}
