/*
 * Login screen: it restores the saved account, keeps the login button enabled only while both
 * account and password fields hold text, and sends trimmed credentials to LoginPresenter once a
 * company id is stored in AppPrefs. LoginPresenter answers through the ILoginView callbacks:
 * processSubmitting shows the loading dialog, processError hides it and shows a toast, and
 * onLoginSuccess records the login flags, opens HomeActivity and closes this screen. Text links
 * open SMS login, password reset, registration and the company list. A triple click on the config
 * button pops a company menu, and exchangeServer opens a dialog that passes a new server URL to
 * the presenter.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.CompanyRepository;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.account.LoginPresenter;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.NetworkUtils;
import com.taldanix.yjj.ntv.util.ScreenUtils;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.account.adapter.CompanyMenuAdapter;
import com.taldanix.yjj.ntv.ui.base.ActivityStack;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.ui.widget.TripleClickButton;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.ILoginView {
    private EditText accountEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private View progressView;
    /**
     * Both flags start true so the first updateLoginButton call disables the button; the text
     * watchers keep them in step with the fields afterwards. The saved account is written before
     * the watchers are attached, so it leaves accountEmpty true until the field is edited.
     */
    private boolean accountEmpty = true;
    private boolean passwordEmpty = true;

    //弹出企业选择菜单
    private void showCompanyMenu(View from) {
        // Menu rows map to companies by position, so the adapter has to present this same list in
        // the same order.
        final List<CompanyRepository> companies = com.taldanix.yjj.ntv.account.CompanyRepository.getCompanies();
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setAdapter(new CompanyMenuAdapter(companies));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the chosen company id is stored; nothing else on this screen is refreshed
                // by the pick.
                AppPrefs.setCurrentCompany(companies.get(position).getCompanyId());
                popupWindow.dismiss();
            }
        });
        // Width is two fifths of the screen, e.g. 1080 px wide gives 1080 * 2 = 2160, / 5 = 432
        // px; multiplying before dividing keeps integer division from truncating early.
        popupWindow.setContentWidth(ScreenUtils.getScreenWidth() * 2 / 5);
        // The gravity call is guarded to API 21 and above; below that the popup keeps its default
        // alignment under the anchor.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setDropDownGravity(Gravity.BOTTOM | Gravity.END);
        }
        popupWindow.setAnchorView(from);
        popupWindow.show();
    }

    private void initViews() {
        accountEditText = (EditText) findViewById(R.id.et_account);
        accountEditText.setText(AppPrefs.getSavedAccount());
        // Places the cursor after the restored account text.
        accountEditText.setSelection(AppPrefs.getSavedAccount().length());

        passwordEditText = (EditText) findViewById(R.id.et_pwd);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is the id delivered for a hardware Enter key or an editor without an
                // action, so Enter in the password field starts a login; any other action id
                // returns false and gets the default handling.
                if (id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        loginButton = (Button) findViewById(R.id.bt_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        /*设置初始状态是否不可点击*/
        updateLoginButton();
        progressView = findViewById(R.id.login_progress);
        TextView forgetBtn = (TextView) findViewById(R.id.bt_forget);
        TextView smsLoginBtn = (TextView) findViewById(R.id.bt_sms_login);
        Button registerBtn = (Button) findViewById(R.id.bt_register);
        forgetBtn.setOnClickListener(this);
        smsLoginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        // This button shares the onClick switch with the three entries above, so every id
        // registered here needs a matching case there.
        findViewById(R.id.bt_choose_company).setOnClickListener(this);


        /*根据输入是否为空控制登录按钮是否可点击*/
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptiness is judged on the raw text, so spaces alone enable the button even
                // though attemptLogin trims them away.
                if (!editable.toString().isEmpty()) {
                    accountEmpty = false;
                } else {
                    accountEmpty = true;
                }
                updateLoginButton();
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    passwordEmpty = false;
                } else {
                    passwordEmpty = true;
                }
                updateLoginButton();
            }
        });
        //三击调出选择菜单
        // The layout must declare bt_config as a TripleClickButton, otherwise this cast throws
        // ClassCastException.
        TripleClickButton button = (TripleClickButton) findViewById(R.id.bt_config);
        // The tapped view becomes the anchor of the company popup.
        button.setOnTripleClickListener(new TripleClickButton.OnTripleClickListener() {
            @Override
            public void onTripleClick(View v) {
                showCompanyMenu(v);
            }
        });

    }

    /**
     * 设置是否可以点击登录按钮
     */
    private void updateLoginButton() {
        // Enabled only when both flags are false; e.g. a filled account with an empty password
        // leaves the button disabled.
        if (!accountEmpty && !passwordEmpty) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    //判断用户名密码是否为空，不为空则调用login
    private void attemptLogin() {
        // A blank company id stops the attempt before any field is read. The dialog's positive
        // button opens CompanyListActivity with from_login set, the same extra the choose-company
        // link sends.
        if (StringUtils.isBlank(AppPrefs.getCompanyId())) {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("您尚未选择目标企业，请选择企业后再尝试登录").setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setPositiveButton("选择企业", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(LoginActivity.this, CompanyListActivity.class);
                    intent.putExtra("from_login", true);
                    startActivity(intent);
                }
            }).create().show();
            return;
        }
        // Both values are trimmed, so whitespace-only input gets past the button check yet sends
        // no request and shows no message.
        final String account = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (!account.isEmpty() && !password.isEmpty()) {
            /*用户名密码符合规则，执行网络请求*/
            ((LoginPresenter) presenter).login(account, password);
        }
    }

    /**
     * Prefills the dialog with the stored server URL and puts the cursor at its end; an empty
     * stored value leaves the field blank.
     */
    private void showExchangeServerDialog() {
        View serverView = getLayoutInflater().inflate(R.layout.dialog_content_exchange_server, null);
        final EditText serverEdit = (EditText) serverView.findViewById(R.id.et_company_id);
        String server = AppPrefs.getServerUrl();
        if (!StringUtils.isEmpty(server)) {
            serverEdit.setText(server);
            serverEdit.setSelection(server.length());
        }
        new AlertDialog.Builder(this).setTitle("切换服务器").setView(serverView).setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The entry is passed as typed, without trimming; only blank input is dropped, and
                // the dialog closes either way.
                String server = serverEdit.getText().toString();
                if (!StringUtils.isBlank(server)) {
                    ((LoginPresenter) presenter).exchangeServer(server);
                }
            }
        }).create().show();
    }

    @Override
    public void onLoginSuccess() {
        // Hides the dialog that processSubmitting showed, then marks the session in AppPrefs as
        // logged in, not via SMS, and not requiring login.
        hideLoadingDialog();
        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, HomeActivity.class));
        AppPrefs.setLoggedIn(true);
        AppPrefs.setSmsLogin(false);
        AppPrefs.setLoginRequired(false);
        // Finishing removes this screen, so Back from HomeActivity does not return to the login
        // form.
        finish();
    }

    @Override
    public void onLoginResult(boolean success, String server, String id) {
        // Only a success is reported; a failure and the server and id arguments produce nothing
        // here.
        if (success) Toast.makeText(LoginActivity.this, "切换成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the LoginPresenter for this view; the presenter field is cast to LoginPresenter
        // elsewhere in this class.
        return new LoginPresenter(this);
    }

    /**
     * Has the public single-View signature used by layout onClick handlers; the view argument is
     * ignored.
     */
    public void exchangeServer(View view) {
        showExchangeServerDialog();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Each case picks a target screen; only the company list gets the from_login extra.
        switch (view.getId()) {
            case R.id.bt_sms_login:
                intent = new Intent(this, SmsLoginActivity.class);
                break;
            case R.id.bt_forget:
                intent = new Intent(this, ForgetPwdActivity.class);
                break;
            case R.id.bt_register:
                intent = new Intent(this, RegisterST1Activity.class);
                break;
            case R.id.bt_choose_company:
                intent = new Intent(this, CompanyListActivity.class);
                intent.putExtra("from_login", true);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flag are applied before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_custom);
        initViews();
        // processSubmitting ignores its own message argument, so this inherited field is the only
        // login-specific text set here.
        loadingMessage = "正在登录中...";
        com.logtool.core.DebugLog.print("当前数量： " + ActivityStack.activityStack.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processSubmitting(String message, boolean canCancel) {
        // Both the message and canCancel arguments are ignored.
        showLoadingDialog();
    }

    @Override
    public void processSubmitResponsed() {
    }

    @Override
    public void processError(String errorMsg) {
        hideLoadingDialog();
        // With no network the fixed offline message replaces the presenter's errorMsg; otherwise
        // errorMsg is shown as given.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "网络未连接，请检查您的网络后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
