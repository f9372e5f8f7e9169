/*
 * Shows one service order. It reads orderId and billNumber from the launching intent, hands them
 * to three tab fragments and asks OrderDetailPresenter for the detail, which comes back through
 * the IDetailView callbacks showDetail, processError, showAccepted and showError. showDetail fills
 * the header texts, stores uiData and the phone number, and sets orderState. updateOrderState then
 * uses orderState to set the bottom bar's button labels and visibility. The two bottom buttons
 * branch on orderState and open other screens, most of them for a result. onActivityResult then
 * requests the detail again, refreshes the progress tab and sets HomeFragment.refreshTab.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppConfig;
import com.taldanix.yjj.ntv.util.CallIntents;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailRes;
import com.taldanix.yjj.ntv.order.OrderState;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.home.HomeFragment;
import com.taldanix.yjj.ntv.ui.home.adapter.TabPagerAdapter;
import com.taldanix.yjj.ntv.ui.order.fragment.DetailFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.IDetailView;
import com.taldanix.yjj.ntv.ui.order.fragment.presenter.OrderDetailPresenter;
import com.taldanix.yjj.ntv.ui.order.fragment.ProgressFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.ShowCommentFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.ShowQrDialogFragment;
import com.taldanix.yjj.ntv.ui.team.MyTeamActivity;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends ToolbarActivity implements View.OnClickListener, IDetailView {

    private String orderId;
    private String billNumber;
    /**
     * Null until a detail response with non-null uidata arrives; onClick reads it for the dealer
     * and phone extras.
     */
    private TaskDetailRes.UidataBean uiData;
    private TabLayout tabLayout;
    private TextView addressText, customerNameText, expectedAmountText, orderTypeText, orderStateText;
    private LinearLayout bottomBar;
    private DetailFragment detailFragment;
    private ProgressFragment progressFragment;
    private OtherFragment otherFragment;
    /**
     * Set only by showDetail; while it is null the call row ignores clicks.
     */
    private String phone;
    private Button leftButton, rightButton;
    /**
     * Null until the first detail or updateOrderState call; onClick and the page listener do
     * nothing with the bottom bar until it is set.
     */
    private OrderState orderState;
    private OrderDetailPresenter presenter;
    /**
     * Set by the first showDetail call even if the response is null, so onResume requests the
     * detail only once. Later reloads go through handleOrderResult or showAccepted.
     */
    private boolean detailLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        // The presenter must exist before onResume runs loadOrderDetail, and initViews must run
        // first so that orderId is read from the intent.
        presenter = new OrderDetailPresenter(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // processError leaves detailLoaded false, so a failed first load is retried on the next
        // resume.
        if (!detailLoaded)
            loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The dialog is hidden again in showDetail or processError.
        showLoadingDialog();
        presenter.requestDetail(orderId);
    }

    private void initViews() {

        // Either extra is null if the caller did not put it; the fragments get billNumber under
        // the key "orderNumber".
        orderId = getIntent().getStringExtra("orderId");
        billNumber = getIntent().getStringExtra("billNumber");
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderNumber", billNumber);
        detailFragment = new DetailFragment();
        progressFragment = new ProgressFragment();
        otherFragment = new OtherFragment();

        detailFragment.setArguments(args);
        progressFragment.setArguments(args);
        otherFragment.setArguments(args);

        // The list order must match tabTitles; position 0 is the detail tab, which onPageSelected
        // treats differently.
        List<Fragment> fragmentList = new ArrayList<>(3);
        fragmentList.add(detailFragment);
        fragmentList.add(progressFragment);
        fragmentList.add(otherFragment);
        String[] tabTitles = new String[]{"服务详情", "服务进度", "相关信息"};

        orderTypeText = (TextView) findViewById(R.id.tv_order_type);
        orderStateText = (TextView) findViewById(R.id.tv_order_state);
        customerNameText = (TextView) findViewById(R.id.tv_customer_name);
        addressText = (TextView) findViewById(R.id.tv_client_address);
        expectedAmountText = (TextView) findViewById(R.id.tv_expected_amount);
        LinearLayout navButton = (LinearLayout) findViewById(R.id.ll_nav);
        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the address from the header text, which is empty until showDetail fills
                // it, so clicks before then do nothing.
                String custAddress = addressText.getText().toString();
                if (StringUtils.isEmpty(custAddress)) {
                    return;
                }
                // Prefer Amap, fall back to Baidu Map; error out if neither is installed
                Observable<Intent> gaodeNav = Observable.just(CallIntents.amapNavIntent(custAddress))
                        .filter(new rx.functions.Func1<Intent, Boolean>() {
                            @Override
                            public Boolean call(Intent intent) {
                                // Lets the intent through only if CallIntents built one and the
                                // checked package is installed; otherwise this observable
                                // completes empty.
                                return intent != null && AppConfig.isAppInstalled("com.autonavi.minimap");
                            }
                        });
                // Built eagerly, like the first intent, even when the first app will be used.
                Observable<Intent> baiduNav = Observable.just(CallIntents.baiduNavIntent(custAddress))
                        .filter(new rx.functions.Func1<Intent, Boolean>() {
                            @Override
                            public Boolean call(Intent intent) {
                                return intent != null && AppConfig.isAppInstalled("com.baidu.BaiduMap");
                            }
                        });
                // concatWith tries the first app and then the second, and take(1) keeps only the
                // first intent that passed its filter. If both are empty, switchIfEmpty emits an
                // IllegalStateException, which leads to the toast below. Both schedulers are the
                // main thread because startActivity runs in the callback.
                gaodeNav.concatWith(baiduNav)
                        .take(1)
                        .switchIfEmpty(Observable.error(new IllegalStateException("No map app installed")))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Intent>() {
                            @Override
                            public void call(Intent intent) {
                                startActivity(intent);
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only the no-app error is reported; any other throwable is
                                // dropped without feedback.
                                if (throwable instanceof IllegalStateException) {
                                    Toast.makeText(OrderDetailActivity.this, "请确认您的设备上安装了百度地图或者高德地图后重试！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        findViewById(R.id.rl_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phone != null) {
                    showCallDialog();
                }
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_order);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers both pages beside the current one, so all three fragments stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.setTabsFromPagerAdapter(adapter);

        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        leftButton = (Button) findViewById(R.id.bt_left);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.bt_right);
        rightButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bottom bar appears only on the detail tab. When the user returns to tab 0,
                // the bar is shown again unless the state is unknown, refused, or has an empty
                // stateName. This condition differs from updateOrderState, which checks
                // rightAction.
                if (position != 0) {
                    bottomBar.setVisibility(View.GONE);
                } else if (orderState != null && orderState != OrderState.STATE_SERVICE_REFUSE_APPLYED && !orderState.stateName.equals("")) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showCallDialog() {
        // The positive button dismisses the dialog, then dials the stored phone through
        // CallIntents.dialIntent.
        new AlertDialog.Builder(OrderDetailActivity.this).setTitle("业主电话")
                .setMessage(phone)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = CallIntents.dialIntent(phone);
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * Called with the presenter's detail response. A null response only marks the detail as
     * loaded and hides the loading dialog.
     */
    @Override
    public void showDetail(TaskDetailRes taskDetailRes) {
        // Set on any response, including null, so that onResume stops requesting.
        if (!detailLoaded) {
            detailLoaded = true;
        }
        // Hidden before the null checks so that every path closes the dialog.
        hideLoadingDialog();
        if (taskDetailRes != null) {
            if (taskDetailRes.getUidata() != null) {
                uiData = taskDetailRes.getUidata();
                if (uiData == null) {
                    Toast.makeText(this, "数据错误,UIData为null！", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderTypeText.setText(uiData.getFservicetype().getFname());
                customerNameText.setText(uiData.getFname());
                expectedAmountText.setText(String.format(getResources().getString(R.string.order_income), uiData.getFexpectamount()));
                // Maps the server status id to an OrderState; its stateName fills the header and
                // the state then drives the bottom bar.
                orderState = OrderState.fromId(uiData.getFserstatus().getId());
                orderStateText.setText(orderState.stateName);
                addressText.setText(uiData.getFaddress());
                this.phone = uiData.getFphone();
                updateOrderState(orderState);
                // The detail tab gets the data only while it is added and visible; at any other
                // time it gets nothing from this call.
                if (detailFragment != null && detailFragment.isAdded() && detailFragment.isVisible()) {
                    // The boot button needs both canServiceChange and at least one product entry.
                    if (taskDetailRes.canServiceChange() && uiData.getFproductentry() != null && uiData.getFproductentry().size() > 0)
                        detailFragment.showBootButton();

                    detailFragment.showTaskDetail(uiData);
                }
            } else {
                Toast.makeText(this, "获取订单详情失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from showDetail and handleOrderResult. It hides the bar when rightAction is empty or
     * the order is in the refused state; otherwise it shows the bar and labels both buttons from
     * the state. It does not check which tab is selected.
     */
    public void updateOrderState(OrderState state) {
        orderState = state;
        if (orderState.rightAction.equals("") || orderState == OrderState.STATE_SERVICE_REFUSE_APPLYED) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            rightButton.setText(orderState.rightAction);
            leftButton.setText(orderState.leftAction);
        }
    }

    @Override
    public void processError(String error) {
        // Hides the loading dialog but leaves detailLoaded unchanged.
        hideLoadingDialog();
        Toast.makeText(this, "网络出错： " + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The accepted order's detail is requested afresh, and HomeFragment.refreshTab is set to 1.
     */
    @Override
    public void showAccepted(String acceptedOrderId) {
        // Requests by the id passed in rather than orderId, and shows no loading dialog; the
        // result returns through showDetail.
        presenter.requestDetail(acceptedOrderId);
        HomeFragment.refreshTab = 1;
    }

    @Override
    public void showError(String error) {
        // Only logs the error; it neither hides a loading dialog nor shows a message.
        AppLike.log(error + " ==> while requesting order service detail");
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    /**
     * Requests the detail again and refreshes the progress tab if it is attached. If the result
     * carries isSuccess true, targetState is applied at once; showDetail later overwrites
     * orderState with the state the server reports.
     */
    private void handleOrderResult(Intent data, OrderState targetState) {
        showLoadingDialog();
        presenter.requestDetail(orderId);
        if (progressFragment != null && progressFragment.isAdded()) {
            progressFragment.refresh();
        }
        if (data != null && data.getBooleanExtra("isSuccess", false)) {
            updateOrderState(targetState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled screen, change nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // These request codes match those passed to startActivityForResult in onClick. 21
                // is confirm appointment (moves to ongoing, tab 2) and 22 is the done report
                // (moves to done, tab 3). 23 is the problem report and 24 is refuse; neither has
                // any effect. 25 is team selection, which closes this screen on success.
                case 21:
                    handleOrderResult(data, OrderState.STATE_SERVICE_ONGOING);
                    HomeFragment.refreshTab = 2;
                    break;
                case 22:
                    handleOrderResult(data, OrderState.STATE_SERVICE_DONE);
                    HomeFragment.refreshTab = 3;
                    break;
                case 23:
                    break;
                case 24:
                    break;
                case 25:
                    if (data.getBooleanExtra("isSuccess", false)) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Button clicks are ignored until a detail has given the order a state.
        if (orderState == null) {
            return;
        }

        if (view.getId() == R.id.bt_left) {
            // Left button: team selection, problem report or refuse, each for a result, or the
            // finished-order query for the four closed-out states. States not listed do nothing.
            switch (orderState) {
                case STATE_TOBE_APPOINTED:
                    Intent intent = new Intent(this, MyTeamActivity.class);
                    intent.putExtra("showCB", true);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 25);
                    break;
                case STATE_SERVICE_ONGOING:
                    intent = new Intent(this, ProblemReportActivity.class);
                    // The dealer's name, number and id all come from the same uiData dealer
                    // object.
                    String dealer = uiData.getFdealerid().getFname();
                    String dealerNumber = uiData.getFdealerid().getFnumber();
                    String dealerId = uiData.getFdealerid().getId();
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("dealerId", dealerId);
                    intent.putExtra("dealer_number", dealerNumber);
                    intent.putExtra("dealer_name", dealer);
                    intent.putExtra("orderNumber", billNumber);

                    // Request code 23 has no effect when the result comes back.
                    startActivityForResult(intent, 23);
                    break;
                case STATE_TOBE_CONFIRMED:
                    intent = new Intent(this, RefuseActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 24);
                    break;
                case STATE_SERVICE_DONE:
                case STATE_TOBE_DEALED:
                case STATE_TOBE_BACKWARD_VISIT:
                case STATE_SERVICE_CLOSED:
                    // Opened without a result, so the detail is not reloaded afterwards.
                    intent = new Intent(this, QueryDoneActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    break;
            }
        } else if (view.getId() == R.id.bt_right) {
            // Right button: confirm appointment or done report for a result, a comment dialog, an
            // accept prompt, or the QR dialog for a finished service.
            switch (orderState) {
                case STATE_TOBE_APPOINTED:
                    Intent intent = new Intent(this, ConfirmAppointActivity.class);
                    intent.putExtra("orderId", orderId);
                    // Sends a null phone if uiData is not yet set.
                    intent.putExtra("phoneNumber", uiData != null ? uiData.getFphone() : null);
                    startActivityForResult(intent, 21);
                    break;
                case STATE_SERVICE_ONGOING:
                    intent = new Intent(this, DoneReportActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 22);
                    break;
                case STATE_TOBE_DEALED:
                case STATE_TOBE_BACKWARD_VISIT:
                case STATE_SERVICE_CLOSED:
                    // The three closed-out states show the comment dialog for this order.
                    ShowCommentFragment fragment = new ShowCommentFragment();
                    Bundle args = new Bundle();
                    args.putString("orderId", orderId);
                    fragment.setArguments(args);
                    fragment.show(getSupportFragmentManager(), "Comment");
                    break;
                case STATE_TOBE_CONFIRMED:
                    // On confirm, the presenter accepts the order; on success it calls
                    // showAccepted, which reloads the detail.
                    new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (presenter != null) {
                                presenter.acceptOrder(orderId);
                            }
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setMessage("是否要接收订单？").setTitle("订单接收").show();
                    break;
                case STATE_SERVICE_DONE:
                    // The QR dialog receives the order id and the bill number under the key
                    // "orderNumber".
                    ShowQrDialogFragment dialogFragment = new ShowQrDialogFragment();
                    Bundle qrArgs = new Bundle();
                    qrArgs.putString("orderId", orderId);
                    qrArgs.putString("orderNumber", billNumber);
                    dialogFragment.setArguments(qrArgs);
                    dialogFragment.show(getSupportFragmentManager(), "QR");
                    break;
            }
        }
    }
}
