/*
 * Tests the debug screen's server-address dialog. enterServerUrl opens the dialog from
 * bt_config_server, types into et_url, presses the positive button and runs the main looper so any
 * toast is posted. One test saves a valid URL, then reopens the dialog to see it prefilled. The
 * other tries an empty and a schemeless address and expects a toast each time, with the saved
 * address still at AppPrefs.DEFAULT_SERVER_URL.
 */
package com.taldanix.yjj.ntv.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugListActivityTest {
    private DebugListActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test, built to the resumed state.
        activity = Robolectric.buildActivity(DebugListActivity.class).setup().get();
    }

    private void enterServerUrl(String url) {
        activity.findViewById(R.id.bt_config_server).performClick();
        // The latest dialog is the one the click just opened. The cast requires it to be a support
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedServerUrlIsTheOneTheNetworkLayerUses() {
        enterServerUrl("http://127.0.0.1:18080");
        assertEquals("http://127.0.0.1:18080", AppPrefs.getServerUrl());

        // The dialog opens with the stored address.
        activity.findViewById(R.id.bt_config_server).performClick();
        EditText etUrl = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_url);
        assertEquals("http://127.0.0.1:18080", etUrl.getText().toString());
    }

    @Test
    public void emptyAndInvalidUrlsAreRefused() {
        enterServerUrl("");
        assertEquals("地址不能为空！", ShadowToast.getTextOfLatestToast());
        // The setting is still at its default, which shows that nothing was written.
        assertEquals(AppPrefs.DEFAULT_SERVER_URL, AppPrefs.getServerUrl());

        // This address has a host and port but no scheme, and it draws a different toast from the
        // empty one.
        enterServerUrl("127.0.0.1:18080");
        assertEquals("地址不合法", ShadowToast.getTextOfLatestToast());
        assertEquals(AppPrefs.DEFAULT_SERVER_URL, AppPrefs.getServerUrl());
    }
}
