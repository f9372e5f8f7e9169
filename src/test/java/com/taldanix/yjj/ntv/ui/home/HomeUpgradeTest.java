/*
 * Checks the upgrade path on home. Once HomeActivity has set its listener on the UpgradeManager
 * singleton, an upgrade reported through it starts DownloadService, which writes the APK into
 * Beta.storageDir. An UpgradeDialog tagged "UPGRADE" then shows the version and size and offers to
 * install. The listener is read reflectively from the private upgradeListener field. It is cleared
 * before the activity starts, so the wait sees the listener home sets rather than one left from an
 * earlier test.
 */
package com.taldanix.yjj.ntv.ui.home;

import static com.taldanix.yjj.ntv.ui.home.HomeTests.signInCertified;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.upgrade.DownloadService;
import com.taldanix.yjj.ntv.upgrade.UpgradeDialog;
import com.taldanix.yjj.ntv.upgrade.UpgradeManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeUpgradeTest extends TestBackend {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        signInCertified(backend);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** What HomeActivity set as UpgradeManager's listener, as Bugly's stand-in never finds an upgrade. */
    private static UpgradeManager.UpgradeListener upgradeListener() throws Exception {
        Field field = UpgradeManager.class.getDeclaredField("upgradeListener");
        field.setAccessible(true);
        return (UpgradeManager.UpgradeListener) field.get(UpgradeManager.getInstance());
    }

    @Test
    public void aFoundUpgradeDownloadsIntoAFileAndShowsTheDialog() throws Exception {
        // 3 × 1024 × 1024 + 512 × 1024 = 3,670,016 bytes, which is 3.5 MiB and shows as "3.5M";
        // filling it with (byte) i gives a repeating pattern, so a misplaced chunk would fail the
        // comparison.
        final byte[] apk = new byte[3 * 1024 * 1024 + 512 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.updateType = 1;
        info.versionName = "2.3.0";
        info.newFeature = "修复已知问题";
        // The backend serves these bytes under the given file name and returns the URL the
        // download will fetch.
        info.apkUrl = backend.tasks.putApk("ntv-2.3.0.apk", apk);
        info.fileSize = apk.length;
        // Downloads go to the temporary folder, where the file is read back afterwards and which
        // the rule deletes after the test.
        Beta.storageDir = folder.getRoot();

        UpgradeManager.getInstance().setUpgradeListener(null);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity activity = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return upgradeListener() != null;
            }
        });
        // Reports the upgrade directly to home's listener.
        upgradeListener().onUpgradeFound(info);
        final Intent[] download = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedService removes each intent it returns, so polling skips other
                // services until a DownloadService intent appears.
                download[0] = shadowOf(activity).getNextStartedService();
                return download[0] != null && DownloadService.class.getName().equals(download[0].getComponent().getClassName());
            }
        });
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("UPGRADE");
                return dialog instanceof UpgradeDialog && dialog.isAdded();
            }
        });
        // The downloaded file keeps the name given to putApk.
        File file = new File(folder.getRoot(), "ntv-2.3.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        UpgradeDialog dialog = (UpgradeDialog) activity.getSupportFragmentManager().findFragmentByTag("UPGRADE");
        assertEquals("最新版本：2.3.0\n新版本大小：3.5M",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_upgrade_size)).getText().toString());
        assertEquals("立即安装", ((TextView) dialog.getDialog().findViewById(R.id.bt_install)).getText().toString());
    }
}
