/*
 * Developer screen whose methods each take a View and act on a tap. One sets the config server URL
 * through a dialog, one installs a patch file from external storage through Tinker, and one shows
 * a mock update prompt whose confirm button terminates the app. onCreate only sets the layout and
 * toolbar title.
 */
package com.taldanix.yjj.ntv.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.NameValidator;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.ActivityStack;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

/**
 * 专给开发者服务的界面，可以做一些调试功能
 *
 */

public class DebugListActivity extends BaseActivity {
    /**
     * The field is prefilled with the stored config URL. On confirm the text is saved only when it
     * is non-empty and NameValidator.isValidUrl accepts it; otherwise a toast explains why and the
     * stored value stays unchanged.
     */
    public void configServerURL(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_config_url, null);
        final EditText etUrl = (EditText) view.findViewById(R.id.et_url);
        etUrl.setText(AppPrefs.getConfigServerUrl());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("配置服务器地址").setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String text = etUrl.getText().toString();
                        // The empty check comes first so an empty entry gets its own message
                        // rather than the invalid-address one.
                        if (!StringUtils.isEmpty(text)) {
                            if (NameValidator.isValidUrl(text)) {
                                AppPrefs.setConfigServerUrl(text);
                            } else {
                                Toast.makeText(DebugListActivity.this, "地址不合法", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DebugListActivity.this, "地址不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).create();
        dialog.show();
    }

    public void enterLog(View v) {
        Toast.makeText(this, "暂未实现2", Toast.LENGTH_SHORT).show();
    }

    public void loadPatch(View v) {
        // The path is fixed: the external storage root plus that file name, with no other location
        // tried.
        String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk";
        if (new File(patchPath).exists()) {
            // The path is handed to Tinker only when the file exists; otherwise a toast names the
            // missing file and nothing is installed.
            TinkerInstaller.onReceiveUpgradePatch(this, patchPath);
        } else {
            Toast.makeText(this, "补丁文件不存在： patch_signed_7zip.apk", Toast.LENGTH_SHORT).show();
        }
    }

    public void mockLoaded(View v) {
        // The dialog is built on whichever activity ActivityStack reports as current rather than
        // on this one; when that is null nothing is shown.
        BaseActivity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("更新提示")
                    .setMessage("App有新的更新！重启应用即可生效：\n" +
                            "1. 添加了部分模块的异常捕捉\n" +
                            "2. 实现了增量更新信息上传功能\n" +
                            "3. 优化了部分代码结构")
                    .setPositiveButton("立即重启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Activities are finished first, then the app's other processes are
                            // killed, then this process; nothing here launches the app again. The
                            // negative button has a null listener, so it only closes the dialog.
                            ActivityStack.finishAll();
                            ShareTinkerInternals.killAllOtherProcess(AppLike.getAppContext());
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("别烦我", null).create();
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_list);
        setupToolbar("调试");
    }
}
