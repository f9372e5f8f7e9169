/*
 * Shows one tab of orders filtered by an operation type, as a paged list with pull-to-refresh,
 * load-more and a no-data hint. onCreate builds a TaskListPresenter around this view and derives
 * the type from the tab index in saved state or arguments; onCreateView wraps taskList in the
 * adapters and wires refresh and load-more to the presenter. When the tab resumes while visible,
 * onResume checks the approval status in master data, from cache or network, before asking for
 * page 1. Results replace the list through onTaskListResult or setCache, or extend it through
 * appendTasks, and row taps open screens chosen by each row's OrderState.
 */
package com.taldanix.yjj.ntv.ui.home.child;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.general.ApiServiceFactory;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.order.OrderState;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.base.ActivityStack;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BaseFragment;
import com.taldanix.yjj.ntv.ui.base.LogoutCallback;
import com.taldanix.yjj.ntv.ui.home.HomeFragment;
import com.taldanix.yjj.ntv.ui.home.child.presenter.TaskListPresenter;
import com.taldanix.yjj.ntv.ui.order.ConfirmAppointActivity;
import com.taldanix.yjj.ntv.ui.order.DoneReportActivity;
import com.taldanix.yjj.ntv.ui.order.OrderDetailActivity;
import com.taldanix.yjj.ntv.ui.order.ProblemReportActivity;
import com.taldanix.yjj.ntv.ui.order.QueryDoneActivity;
import com.taldanix.yjj.ntv.ui.order.RefuseActivity;
import com.taldanix.yjj.ntv.ui.order.fragment.ShowCommentFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.ShowQrDialogFragment;
import com.taldanix.yjj.ntv.ui.team.MyTeamActivity;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;
import com.taldanix.yjj.ntv.util.AppPrefs;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class TabTaskFragment extends BaseFragment implements OnItemClickListener, ITabView {


    /**
     * Rows shown by the list; the positions passed to both item listeners index into it. A page-1
     * result clears and refills it, and later pages are appended.
     */
    private List<TaskListRes.DataBean> taskList;


    /**
     * Sent to OrderDetailActivity as curIndex. It is saved in onSaveInstanceState.
     */
    private int tabIndex = 1;
    /**
     * Filter sent with every load and refresh. From arguments it is set only for tab indexes 0 to
     * 4, so any other index leaves it null.
     */
    private String operationType;
    /**
     * Makes the spinner show only on the first automatic load from onResume; later resumes reload
     * page 1 without it.
     */
    private boolean hasRefreshed;
    /**
     * One-based page number. It is reset to 1 whenever page 1 is loaded again.
     */
    private int pageIndex = 1;


    /**
     * Both tag names are handed to TaskListAdapter in onCreateView and are kept across recreation
     * in onSaveInstanceState.
     */
    private String tag1Name;



    private String tag2Name;






    /**
     * Created in onCreate with this fragment as its view, so its results come back through the
     * ITabView and ICachedView methods below.
     */
    private TaskListPresenter taskPresenter;
    private SwipeRefreshLayout refreshLayout;
    private LRecyclerView recyclerView;



    /**
     * Wraps the TaskListAdapter; list changes notify both this wrapper and its inner adapter.
     */
    private LRecyclerViewAdapter adapter;


    /**
     * Kept so showList and showNoDataHint can reach the no-data hint view.
     */
    private View rootView;


    private ItemActionListener itemListener = new ItemActionListener() {
        // Row taps are routed by order state to a follow-up screen. States not listed leave the
        // intent null, and nothing opens.
        @Override
        public void onItemClick(View view, int position, OrderState state) {
            // All row fields are read before the switch, so position must be a valid index into
            // taskList even for states that use none of them.
            String orderId = taskList.get(position).getFbillhead_id();
            String orderNumber = taskList.get(position).getFbillno();
            String dealerName = taskList.get(position).getFdealerid_fname();
            String dealerNumber = taskList.get(position).getFdealerid_fnumber();
            String dealerId = taskList.get(position).getFdealerid();
            Intent intent = null;
            switch (state) {
                case STATE_TOBE_CONFIRMED:
                    intent = new Intent(getActivity(), RefuseActivity.class);
                    intent.putExtra("orderId", orderId);
                    // Request code 24; onActivityResult acts only on codes 21 and 22, so this
                    // screen's result switches no tab.
                    startActivityForResult(intent, 24);
                    break;
                case STATE_TOBE_APPOINTED:
                    intent = new Intent(getActivity(), MyTeamActivity.class);
                    intent.putExtra("showCB", true);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 25);
                    break;
                case STATE_SERVICE_ONGOING:
                    intent = new Intent(getActivity(), ProblemReportActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("orderNumber",orderNumber);
                    intent.putExtra("dealerId", dealerId);//经销商、服务站
                    intent.putExtra("dealer_number", dealerNumber);//经销商编码
                    intent.putExtra("dealer_name", dealerName);//经销商名
                    startActivityForResult(intent, 23);
                    break;

                // These four states share the read-only QueryDoneActivity, started without waiting
                // for a result.
                case STATE_SERVICE_DONE:
                case STATE_TOBE_DEALED:
                case STATE_TOBE_BACKWARD_VISIT:
                case STATE_SERVICE_CLOSED:
                    intent = new Intent(getActivity(), QueryDoneActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                    break;
            }

        }

        // Button taps differ from row taps: confirmation accepts the order, appointment and
        // service lead to screens whose results switch tabs, and finished states open dialogs.
        @Override
        public void onItemButtonClick(View view, int position, OrderState state) {
            // Declared final because the dialog's click listener captures it.
            final String orderId = taskList.get(position).getFbillhead_id();
            Intent intent;
            String orderNumber = taskList.get(position).getFbillno();
            switch (state) {

                case STATE_TOBE_CONFIRMED:
                    // The order is accepted only from the positive button; the presenter's reply
                    // then arrives in onOrderAccepted.
                    new AlertDialog.Builder(getContext()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            taskPresenter.acceptOrder(orderId);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage("是否要接收订单？")
                            .setTitle("订单接收")
                            .show();
                    break;

                case STATE_TOBE_APPOINTED:
                    intent = new Intent(getActivity(), ConfirmAppointActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("phoneNumber",taskList.get(position).getFphone());
                    // With RESULT_OK, code 21 makes onActivityResult switch the parent to tab 2.
                    startActivityForResult(intent, 21);
                    break;
                case STATE_SERVICE_ONGOING:
                    intent = new Intent(getActivity(), DoneReportActivity.class);
                    intent.putExtra("orderId", orderId);
                    // With RESULT_OK, code 22 makes onActivityResult switch the parent to tab 3.
                    startActivityForResult(intent, 22);
                    break;
                case STATE_SERVICE_DONE:
                    //完工二维码
                    ShowQrDialogFragment qrFragment = new ShowQrDialogFragment();
                    // The QR dialog is hosted by this fragment's child fragment manager under the
                    // tag "QR".
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNumber", orderNumber);
                    qrFragment.setArguments(bundle);
                    qrFragment.show(getChildFragmentManager(),"QR");
                    break;
                case STATE_TOBE_DEALED:
                case STATE_TOBE_BACKWARD_VISIT:
                case STATE_SERVICE_CLOSED:
                    //订单评价
                    ShowCommentFragment commentFragment = new ShowCommentFragment();
                    // bundle was declared in the STATE_SERVICE_DONE case; the switch body is one
                    // scope, so it is only reassigned here.
                    bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    commentFragment.setArguments(bundle);
                    commentFragment.show(getChildFragmentManager(),"Comment");
                    break;
            }
        }
    };


    /**
     * Also called directly by hideErrorView and onOrderAccepted, not only by a swipe gesture.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            // Clears the end-of-list flag that appendTasks sets on an empty page; without this,
            // load-more would stay off after a refresh.
            recyclerView.setNoMore(false);
            taskPresenter.refresh(operationType);
        }
    };




    /**
     * Saved state takes priority over arguments. operationType, tabIndex and the two tag names are
     * restored. taskList is recreated here, before onCreateView hands it to the adapter.
     */
    private void initArguments(Bundle savedInstanceState) {
        // A new list on every onCreate, so no rows survive recreation. It must exist before
        // onCreateView passes it to TaskListAdapter.
        taskList = new ArrayList<>();
        if (savedInstanceState != null) {
            // Read with get and a cast, so it is null if the key is missing.
            operationType = (String) savedInstanceState.get("operationType");
            tabIndex = savedInstanceState.getInt("tab_index", 1);
            tag1Name = savedInstanceState.getString("tag_1_name");
            tag2Name = savedInstanceState.getString("tag_2_name");

        } else if(getArguments()!=null) {
            Bundle args = getArguments();
            // A missing key gives 0, which maps below to "toBeConfirm"; for example, an index of 2
            // maps to "servicing".
            tabIndex = args.getInt("tab_index");
            switch (tabIndex){
                case 0:
                    operationType = "toBeConfirm";
                    break;
                case 1:
                    operationType = "toBeOrder";
                    break;
                case 2:
                    operationType = "servicing";
                    break;
                case 3:
                    operationType = "done";
                    break;
                case 4:
                    operationType = "cleared";
                    break;
            }
            tag1Name = args.getString("tag_1_name");
            tag2Name = args.getString("tag_2_name");
        }
    }


    /**
     * Replaces the whole list with a page-1 response. The spinner is stopped first, whatever the
     * outcome.
     */
    private void handleTaskList(boolean isSuccess, String message, TaskListRes response) {
        refreshLayout.setRefreshing(false);
        // On failure only the message is shown, and the current rows stay as they are.
        if (!isSuccess)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        else {
            // The old size is taken before clearing so the removal range covers every old row;
            // with 10 rows shown, items 0 to 9 are reported removed.
            int size = taskList.size();
            taskList.clear();
            adapter.notifyDataSetChanged();
            adapter.getInnerAdapter().notifyItemRangeRemoved(0, size);
            // response.getData() must not be null, because ArrayList.addAll throws on a null
            // collection.
            taskList.addAll(response.getData());

            // An empty result hides the list and shows the hint; otherwise the new rows are
            // reported as inserted from position 0.
            if (taskList.size() == 0) {
                showNoDataHint();
            } else {
                showList();
                adapter.getInnerAdapter().notifyItemRangeInserted(0,taskList.size());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * showList and showNoDataHint toggle opposite visibilities, so exactly one of the list and the
     * hint is visible after either call.
     */
    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_no_data_hint).setVisibility(View.GONE);
    }

    private void showNoDataHint() {
        recyclerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_data_hint).setVisibility(View.VISIBLE);
    }


    /**
     * Retrying from the error view reloads page 1 and restarts the paging there, as
     * pull-to-refresh does.
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        refreshListener.onRefresh();
    }


    /**
     * A tap on the whole row opens the order details, passing tabIndex as curIndex and the row's
     * order id and bill number.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
        intent.putExtra("orderId",taskList.get(position).getFbillhead_id());
        intent.putExtra("curIndex",this.tabIndex);
        intent.putExtra("billNumber",taskList.get(position).getFbillno());
        startActivity(intent);
    }
    /**
     * Same replacement as handleTaskList for a cached response, but with no spinner or failure
     * branch; getData() must not be null here either.
     */
    @Override
    public void setCache(TaskListRes taskListRes) {
        AppLike.log("order "+operationType+"  do has Cache!");
        int size = taskList.size();
        taskList.clear();
        adapter.notifyDataSetChanged();
        adapter.getInnerAdapter().notifyItemRangeRemoved(0, size);
        taskList.addAll(taskListRes.getData());

        if (taskList.size() == 0) {
            showNoDataHint();
        } else {
            showList();
            adapter.getInnerAdapter().notifyItemRangeInserted(0,taskList.size());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Switches the parent to tab 1 and reloads page 1 of this tab's own type, restarting the paging
     * there as pull-to-refresh does. getParentFragment must be a HomeFragment or the cast throws.
     */
    @Override
    public void onOrderAccepted(String message) {
        ((HomeFragment)getParentFragment()).switchTab(1);
        // pageIndex is reset to 1 and the no-more flag is cleared before the reload.
        refreshListener.onRefresh();
        // Ends any load-more that was in progress when the order was accepted.
        recyclerView.loadMoreComplete();
    }


    /**
     * Appends one later page. Rows are only added, never replaced, so positions already shown stay
     * valid.
     */
    @Override
    public void appendTasks(List<TaskListRes.DataBean> data, int pageIndex) {

        // A null or empty page marks the end of the list; pageIndex keeps the value onLoadMore
        // already incremented, and load-more stays off until a refresh clears the flag.
        if (data != null && data.size() > 0) {
            taskList.addAll(data);
            adapter.getInnerAdapter().notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete(10);
            recyclerView.loadMoreComplete();
        } else
            recyclerView.setNoMore(true);
    }


    /**
     * Remote results follow the same replace path as a page-1 load.
     */
    @Override
    public void onTaskListResult(boolean isSuccess, String message, TaskListRes response) {
        AppLike.log("getting order list data from remote");
        handleTaskList(isSuccess, message, response);
    }

    /**
     * Nothing is loaded when there is no cache; the list stays as it is until onResume or a
     * refresh requests data.
     */
    @Override
    public void loadCache() {
        AppLike.log("No cache");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Acts only on RESULT_OK: code 21 moves to tab 2 and code 22 to tab 3, and other codes are
     * ignored. The parent must be a HomeFragment, or the cast throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLike.log("TaskFragment: onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 21:
                    ((HomeFragment)getParentFragment()).switchTab(2);
                    break;
                case 22:
                    ((HomeFragment)getParentFragment()).switchTab(3);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * The presenter and taskList are both set up here, before onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskPresenter = new TaskListPresenter(this);
        initArguments(savedInstanceState);
    }

    /**
     * Page 1 is not loaded here; loading starts from onResume or a refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.tab_fragment, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiper);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_title_color));
        recyclerView = (LRecyclerView) rootView.findViewById(R.id.list);
        // TaskListAdapter receives taskList, so taskList is filled and cleared in place rather
        // than reassigned.
        TaskListAdapter taskAdapter = new TaskListAdapter(getContext(), taskList, itemListener,tag1Name,tag2Name);
        adapter = new LRecyclerViewAdapter(taskAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(50));
        adapter.removeHeaderView();
        recyclerView.setLoadMoreEnabled(true);
        // The list's own pull-refresh is off, so the surrounding SwipeRefreshLayout is the only
        // pull-to-refresh.
        recyclerView.setPullRefreshEnabled(false);
        adapter.setOnItemClickListener(this);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("TabTaskFragment", "onLoadMore: ");

                // Incremented before the request, so after page 1 the first load-more asks for
                // page 2.
                pageIndex++;
                taskPresenter.loadTasks(pageIndex, operationType);// load more
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("TabTaskFragment", "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("TabTaskFragment", "onDetach: "+tabIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads only while the tab is visible to the user, and only after master data shows the
     * approval status id "auth2". Cached master data is tried first, and the network is used only
     * when the cache has none.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            AppLike.log("TabTaskFragment is ready to refresh");
            ApiClient.getInstance().getCache(CacheKeys.of("masterData"), MasterDataRes.class).subscribe(new Action1<ApiResponse<MasterDataRes>>() {
                // Runs when the cache lookup emits. The status test and the page-1 load match
                // those in the network branch below.
                @Override
                public void call(ApiResponse<MasterDataRes> apiResponse) {
                    if (apiResponse.hasData()) {
                        MasterDataRes masterDataRes = apiResponse.getData();
                        String status = masterDataRes.getUidata().getFapprovestatus().getId();
                        if (status.equals("auth2")) {
                            if (!hasRefreshed) {
                                refreshLayout.setRefreshing(true);
                            }
                            hasRefreshed = true;
                            // Resets paging so the next load-more asks for page 2.
                            pageIndex =1;
                            //单位认证是否通过状态认证通过
                            taskPresenter.loadTasks(pageIndex, operationType);

                        } else {
                            AppLike.log("user not auth");
                        }

                    } else {
                        AppLike.log("No cached master data while requesting orders,now try to get master data");
                        // The fetched master data is not stored here; only its approval status is
                        // checked.
                        ApiServiceFactory.getService().getMasterData(AppPrefs.getUserId(),"").compose(ResultTransformer.create()).subscribe(new Action1<ResponseWrapper<MasterDataRes>>() {
                            @Override
                            public void call(ResponseWrapper<MasterDataRes> res) {
                                MasterDataRes masterDataRes = res.getOperationResult().getSrvData();
                                String status = masterDataRes.getUidata().getFapprovestatus().getId();
                                //单位认证是否通过状态认证通过
                                if (status.equals("auth2")) {
                                    if (!hasRefreshed) {
                                        refreshLayout.setRefreshing(true);
                                    }
                                    hasRefreshed = true;
                                    pageIndex =1;
                                    taskPresenter.loadTasks(pageIndex, operationType);

                                } else {
                                    AppLike.log("user not auth");
                                }
                            }
                        }, new Action1<Throwable>() {
                            // If master data cannot be fetched, the user is logged out and sent to
                            // the login screen, with auto-login turned off and login state
                            // cleared.
                            @Override
                            public void call(final Throwable throwable) {
                                // The logout runs on the current activity's UI thread; if there is
                                // no current activity, nothing happens apart from the log line.
                                try {
                                    AppLike.log("failed to get master data :" + throwable);
                                    final BaseActivity currentActivity = ActivityStack.getCurrentActivity();
                                    if (currentActivity != null) {

                                        currentActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AccountManager.getInstance((LogoutCallback) null).logout(null);
                                                
                                                AppPrefs.setAutoLogin(false);

                                                AppPrefs.setLoggedIn(false);// 未登录
                                                ApiManager.getInstance().onUserLogout();// 清理账户数据
                                                // 跳转到登录页
                                                Intent intent = new Intent(currentActivity,LoginActivity.class);
                                                // NEW_TASK together with CLEAR_TASK drops the
                                                // existing back stack, so Back cannot return to this
                                                // screen.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                currentActivity.startActivity(intent);


                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    // If setting up the logout throws, auto-login is still turned
                                    // off.
                                    e.printStackTrace();
                                    AppPrefs.setAutoLogin(false);
                                }
                            }
                        });
                    }

                }
            });

        }


    }



    /**
     * Only the type, tab index and tag names survive recreation; the list and page do not.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("operationType", operationType);
        outState.putInt("tab_index", tabIndex);
        outState.putString("tag_1_name", tag1Name);
        outState.putString("tag_2_name", tag2Name);
    }


    /**
     * Stops the spinner so it does not keep spinning after an error.
     */
    @Override
    public void processError(final String errorMessage) {
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the tab becomes visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed runs onResume again, which repeats the approval
        // check and the page-1 load.
        if (isVisibleToUser && isResumed()) {
            onResume();

        } else if (!isVisibleToUser) {
            // Hiding the tab calls onPause directly, without any change in lifecycle.
            onPause();
        }
    }

    /**
     * position is an index into taskList; state is that row's order state.
     */
    public interface ItemActionListener{
        void onItemClick(View view, int position, OrderState state);
        void onItemButtonClick(View view, int position, OrderState state);
    }

}
