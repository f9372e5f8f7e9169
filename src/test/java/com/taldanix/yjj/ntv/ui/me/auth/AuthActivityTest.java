/*
 * Checks the certification screen of a signed-in master against the test backend, from filling in
 * and submitting the form to the follow-up screen shown for each audit state. setUp registers the
 * master with a display name, logs in and loads master data through the AccountManager. Both tests
 * fill in name, id number, sex and birth date through the screen's own dialogs in fillIn. The
 * first test also hands three freshly written PNG files back to the picks the photo slots start.
 * After each audit state change on the backend, the first test calls refreshMasterData again
 * before opening the screen for that state.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TeamEndpoints;
import com.taldanix.yjj.ntv.general.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest extends TestBackend {
    /**
     * Phone number the account is registered and logged in under, and the key the audit state is
     * read and set by on the backend.
     */
    private static final String MASTER = "13900000003";

    @Before
    public void setUp() throws Exception {
        // register returns the new account's record, and its displayName is set before login.
        register(backend, MASTER, "secret1").displayName = "王师傅";
        logInAs(backend, MASTER);
        // Loads master data once after login, before any screen is built. The first test repeats
        // this after each audit state change.
        refreshMasterData();
    }

    @Test
    public void submittedCertificationWaitsForAuditThenShowsItsResult() throws Exception {
        // setupActivity runs the screen through create, start and resume, so its views and menu
        // exist before they are used.
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        fillIn(auth, "王五");
        // Each of the three photo slots starts its own pick for result, and each pick gets its own
        // temp PNG back.
        for (int id : new int[]{R.id.fl_pic1, R.id.fl_pic2, R.id.fl_pic3}) {
            click(auth.findViewById(id));
            // The started intent is taken from the shadow so the result below can be matched to
            // that same request.
            Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
            shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        // Each photo's progress bar shows while it uploads.
        waitFor(() -> auth.pb_1.getVisibility() == View.GONE && auth.pb_2.getVisibility() == View.GONE
                && auth.pb_3.getVisibility() == View.GONE);
        // Drops the activities started by the three picks, so getNextStartedActivity below returns
        // the one started on submit.
        shadowOf(auth).clearNextStartedActivities();
        shadowOf(auth).clickMenuItem(R.id.item_submit);
        // Submitting is asynchronous, so the test polls until the screen finishes before reading
        // what it started.
        waitFor(() -> auth.isFinishing());
        assertEquals(ToBeAuditActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TeamEndpoints.AUDITING, backend.team.auditState(MASTER));
        ToBeAuditActivity audit = Robolectric.setupActivity(ToBeAuditActivity.class);
        // The audit screen shows the submitted name and sex, here taken from fillIn's choices.
        assertEquals("王五", text(audit, R.id.tv_name));
        // fillIn chooses item 0 of the sex dialog, which this assertion expects to be the male
        // option.
        assertEquals("男", text(audit, R.id.tv_gender));

        // Setting FAILED on the backend changes nothing on the device until master data is fetched
        // again on the next line.
        backend.team.setAuditState(MASTER, TeamEndpoints.FAILED);
        refreshMasterData();
        AuthFailedActivity failed = Robolectric.setupActivity(AuthFailedActivity.class);
        assertEquals("王五", text(failed, R.id.tv_name));
        // The alter button leads back to the certification form so it can be filled in again.
        click(failed.findViewById(R.id.bt_alter));
        assertEquals(AuthActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        backend.team.setAuditState(MASTER, TeamEndpoints.PASSED);
        refreshMasterData();
        AuthedActivity authed = Robolectric.setupActivity(AuthedActivity.class);
        assertEquals("王五", text(authed, R.id.tv_name));
        // The birth date accepted in fillIn, the picker's starting date, shows here as year and
        // month only.
        assertEquals("1990-01", text(authed, R.id.tv_birth));
    }

    @Test
    public void submissionWithoutNameOrPhotosIsRefusedOnTheScreen() throws Exception {
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        // With nothing filled in, the name is checked first and nothing is sent.
        shadowOf(auth).clickMenuItem(R.id.item_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Now the name and the other fields are set but no photo is uploaded, so the next check to
        // fail is the front id card photo.
        fillIn(auth, "王五");
        shadowOf(auth).clickMenuItem(R.id.item_submit);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        // Neither refused submission reached the backend, so the state is still the initial one.
        assertEquals(TeamEndpoints.NOT_CERTIFIED, backend.team.auditState(MASTER));
    }

    /** Name, id number, the first sex offered and the birth date the picker starts at. */
    private static void fillIn(AuthActivity auth, String name) throws Exception {
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id_number)).setText("110101199001011234");
        // The gender row opens a list dialog, which the next line polls for before casting.
        click(auth.findViewById(R.id.ll_gender));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list is not laid out, so the row view for item 0 is built from the adapter and the
        // click is sent for position 0.
        sexes.performItemClick(sexes.getAdapter().getView(0, null, sexes), 0, 0);
        click(auth.findViewById(R.id.ll_birth));
        // The positive button accepts the date the picker opened at without changing it.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void refreshMasterData() throws Exception {
        // A one-element array lets the lambda set the flag, since it cannot assign a captured
        // local.
        boolean[] done = new boolean[1];
        // The flag is set only when the refresh emits a result, and waitFor polls it on the next
        // line.
        AccountManager.getInstance().refreshMasterData().subscribe(res -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private static File photo() throws Exception {
        // A new temp file per call, so each of the three picks gets its own file.
        File file = File.createTempFile("idcard", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // A 4x4 bitmap gives a small valid PNG. Quality 100 has no effect on PNG, which is
        // lossless.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closing before the file is returned makes sure all bytes are written before the screen
        // reads them.
        out.close();
        return file;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the screen's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
