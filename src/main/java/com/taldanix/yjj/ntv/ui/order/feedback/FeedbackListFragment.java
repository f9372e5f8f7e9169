/*
 * One page of the feedback list, filtered by order number and handling status, both read from the
 * fragment arguments. BaseListFragment drives loading through loadData and loadPage, and each
 * request goes to the presenter with the inherited currentPage. The presenter returns rows to
 * showFeedbackList, which replaces or extends dataList, and the adapter reads that same list.
 */
package com.taldanix.yjj.ntv.ui.order.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldanix.yjj.ntv.http.task.model.FeedbackListRes;
import com.taldanix.yjj.ntv.http.task.model.FeedbackReq;
import com.taldanix.yjj.ntv.ui.base.BaseListFragment;
import com.taldanix.yjj.ntv.ui.order.feedback.presenter.FeedbackListPresenter;
import com.taldanix.yjj.ntv.ui.order.feedback.presenter.IFbListView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListFragment extends BaseListFragment implements IFbListView {

    private String orderNumber;
    private String feedbackType;
    private FeedbackListPresenter presenter;
    private List<FeedbackListRes.DataBean> dataList = new ArrayList<>();

    /**
     * Arguments are stored in a Bundle so onCreate can read them back into fields.
     */
    public static FeedbackListFragment newInstance(String orderNumber, String feedbackType) {
        FeedbackListFragment fragment = new FeedbackListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber",orderNumber);
        bundle.putString("feedbackType",feedbackType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestFeedbackList() {
        FeedbackReq feedbackReq = new FeedbackReq();
        // The page number is the inherited currentPage, so the request follows whatever page the
        // base class has moved to.
        FeedbackReq.SimpleDataBean simpleDataBean = new FeedbackReq.SimpleDataBean(orderNumber, currentPage, feedbackType);
        feedbackReq.setSimpleData(simpleDataBean);
        presenter.loadFeedbackList(feedbackReq);
    }


    @Override
    protected boolean shouldReloadOnResume() {
        // Returning false keeps the list from reloading when the fragment resumes.
        return false;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeedbackListPresenter(this);
        if (getArguments() != null) {
            orderNumber = getArguments().getString("orderNumber");
            feedbackType = getArguments().getString("feedbackType");
        }
    }

    @Override
    public void loadPage(int page) {
        requestFeedbackList();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes dataList, the same list the adapter shows, so both must stay in
        // step.
        String id = dataList.get(position).getFbillhead_id();
        Intent intent = new Intent(getActivity(), FBDetailActivity.class);
        intent.putExtra("orderId", id);
        startActivity(intent);
    }

    @Override
    public void showFeedbackList(List<FeedbackListRes.DataBean> feedbackListResList) {
        // Page 1 replaces the list, while later pages append to it; the second onLoadComplete flag
        // is true only for those later pages, and the first is true only when rows arrived.
        if (currentPage == 1) {
            dataList.clear();
            dataList.addAll(feedbackListResList);
            if (dataList.size() > 0) {
                onLoadComplete(true, false);
            } else {
                onLoadComplete(false, false);
            }
        } else {
            if (feedbackListResList.size() > 0) {
                dataList.addAll(feedbackListResList);
                onLoadComplete(true, true);
            } else {
                onLoadComplete(false, true);
            }
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter gets the dataList instance itself, which is why showFeedbackList changes
        // that list in place instead of assigning a new one.
        return new FeedbackListAdapter(dataList);
    }

    @Override
    public void loadData() {
        requestFeedbackList();
    }

    @Override
    public void processError(String errorMsg) {
        super.processError(errorMsg);
        // Stops the pull-to-refresh spinner after a failed request.
        swipeRefreshLayout.setRefreshing(false);
    }
}
