/*
 * Lists the appointment history of one order, taken from the orderId intent extra. Every load
 * request, whether first load, next page or refresh, asks AppointRecordPresenter for the current
 * page of that order, and the presenter answers through showAppointRecords, which fills the
 * records list the adapter was built on.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.taldanix.yjj.ntv.http.task.model.AppointHistoryRes;
import com.taldanix.yjj.ntv.ui.base.BaseListActivity;
import com.taldanix.yjj.ntv.ui.order.presenter.AppointRecordPresenter;
import com.taldanix.yjj.ntv.ui.order.view.IAppointRecordsView;

import java.util.ArrayList;
import java.util.List;

public class AppointRecordActivity extends BaseListActivity implements IAppointRecordsView{
	private String orderId;
	private AppointRecordPresenter presenter;
	private List<AppointHistoryRes.DataBean> records = new ArrayList<>();
	private void readIntentExtras(){
		orderId = getIntent().getStringExtra("orderId");
	}

	private void loadRecords(){
		presenter.fetchRecords(orderId,currentPage);
	}
	@Override
	public void loadInitialData(){
		loadRecords();
	}

	@Override
	public RecyclerView.Adapter createAdapter(){
		return new AppointRecordAdapter(this,records);
	}

	@Override
	public void loadPage(int page){
		loadRecords();
	}

	@Override
	public void reloadData(){
		loadRecords();
	}

	@Override
	public String getTitleText(){
		return "预约记录";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Numbering starts at 0, so the first request is for page 0.
		setPage(0);
		presenter = new AppointRecordPresenter(this);
		readIntentExtras();
	}


	@Override
	public void showAppointRecords(List<AppointHistoryRes.DataBean> data){
		// The first page (also on a refresh) replaces the list; a later page is appended.
		if(currentPage==firstPage){
			records.clear();
		}
		records.addAll(data);
		// Decided on the total list size rather than the new page, so an empty later page still
		// passes true when earlier items exist.
		if(records.size()>0){
			onLoadComplete(true,false);
		} else {
			onLoadComplete(false, false);
		}
	}

}
