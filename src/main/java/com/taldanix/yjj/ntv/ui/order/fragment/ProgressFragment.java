/*
 * Shows an order's progress timeline. onCreate reads orderId from the arguments and creates a
 * ProgressPresenter. Loads are issued on resume while the page is visible, on becoming visible
 * while resumed, and on retry. The presenter answers through showProgress, which refills the list
 * the TimelineAdapter shares, and through the loading, loaded and error hooks, which toggle the
 * progress bar and the error layout.
 */
package com.taldanix.yjj.ntv.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes2;
import com.taldanix.yjj.ntv.ui.base.BaseFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.presenter.ProgressPresenter;
import com.taldanix.yjj.ntv.ui.order.fragment.adapter.TimelineAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgressFragment extends BaseFragment implements IProgressView, TimelineAdapter
        .TimelineListener {

    /**
     * Owned by this fragment and passed by reference to TimelineAdapter, so it is refilled in
     * place and never reassigned.
     */
    private List<TaskProgressRes2> progressItems = new ArrayList<>();

    private String orderId;
    private ProgressPresenter progressPresenter;

    /**
     * Besides the base behaviour, shows the spinner again and reissues the load for the same
     * order.
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        loadingBar.setVisibility(View.VISIBLE);
        progressPresenter.loadProgress(orderId);
    }

    @Override
    public void showProgress(List<TaskProgressRes2> timelineItems) {
        // Replaced in place rather than reassigned, because the adapter keeps a reference to this
        // list object.
        progressItems.clear();
        progressItems.addAll(timelineItems);
        timelineAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        progressPresenter.loadProgress(orderId);
    }

    private TimelineAdapter timelineAdapter;
    private ProgressBar loadingBar;
    private View errorLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressPresenter = new ProgressPresenter(this);
        // Requires arguments that contain an "orderId" entry.
        orderId = getArguments().getString("orderId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_detail_timeline, null);
    }

    @Override public void onResume() {
        super.onResume();
        // Only the page visible to the user loads, so hidden pages do not request progress on
        // resume.
        if (this.getUserVisibleHint())
            progressPresenter.loadProgress(orderId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView timelineView = (RecyclerView) view.findViewById(R.id.rv_timeline);
        timelineView.setLayoutManager(new LinearLayoutManager(getContext()));
        timelineAdapter = new TimelineAdapter(progressItems);
        timelineAdapter.setListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        errorLayout = view.findViewById(R.id.net_error_layout);
        errorLayout.findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                reloadProgress();
            }
        });
        timelineView.setAdapter(timelineAdapter);
        timelineView.setHasFixedSize(true);

    }

    private void reloadProgress() {
        progressPresenter.loadProgress(orderId);
    }

    @Override
    public void processContentLoaded() {
        super.processContentLoaded();
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void processContentLoading() {
        super.processContentLoading();
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * The error text is not displayed: the spinner is hidden and the layout with the reload button
     * is shown.
     */
    @Override
    public void processError(String error) {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed runs onResume, which loads progress. Every other case
        // runs onPause.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            onPause();
        }
    }
}
