/*
 * Lets the user pick an appointment time for an order and submit it, or call the phone number
 * passed in. The time picker writes appointTime and tv_time together; confirming the prompt dialog
 * serializes a one-item list of AppointSuccessBean with Gson and hands it to AppointPresenter. The
 * presenter reports back through showSuccess or onAlertConfirmed, each of which sets RESULT_OK
 * with isSuccess true and finishes. The apply menu item instead opens ConfirmFailedActivity for
 * the same order.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.CallIntents;
import com.taldanix.yjj.ntv.util.DateUtils;
import com.taldanix.yjj.ntv.http.task.model.PresetTagRes;
import com.taldanix.yjj.ntv.order.bean.AppointSuccessBean;
import com.taldanix.yjj.ntv.ui.ConfirmFailedActivity;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.order.presenter.AppointPresenter;
import com.taldanix.yjj.ntv.ui.order.view.IAppoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfirmAppointActivity extends ToolbarActivity implements IAppoint{
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.switcher)
	SwitchCompat switchCompat;

	/**
	 * Kept for the activity's lifetime and overwritten on each confirmation, so a repeated submit
	 * sends the latest values.
	 */
	private AppointSuccessBean successBean = new AppointSuccessBean();

	private TimePickerView timePicker;
	private String phoneNumber;
	private String orderId;
	private String appointTime = "";
	private AppointPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_appoint);
		presenter = new AppointPresenter(this);
		// Must run before initTimePicker, which writes into tv_time.
		ButterKnife.bind(this);
		initTimePicker();
		readIntentExtras();
	}

	private void initTimePicker(){
		Calendar calendar = Calendar.getInstance();
		// Starts at the current time so tv_time and appointTime hold a value before the user picks
		// one.
		appointTime =DateUtils.format(calendar.getTime());
		tv_time.setText(appointTime);

		Calendar startDate = Calendar.getInstance();
		// Calendar months are zero-based, so 0 here and 11 below mean the first and last month of
		// the year.
		startDate.set(1945, 0, 20);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2020, 11, 28);
		timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				appointTime = DateUtils.format(date);
				tv_time.setText(appointTime);
			}
		}).setType(new boolean[]{true, true, true, true, true, false})
				.setLabel("年", "月", "日", "时", "分", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setContentSize(21)
				.setDate(calendar)
				.setRangDate(startDate,endDate)
				.setBackgroundId(0x00FFFFFF)
				.setDecorView(null)
				.build();

	}

	private void readIntentExtras(){
		orderId = getIntent().getStringExtra("orderId");
		phoneNumber = getIntent().getStringExtra("phoneNumber");

	}



	@Override
	public String getTitleText(){
		return "立即预约";
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.menu_appoint, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean result = false;

		int id = item.getItemId();
		if(id == R.id.item_apply){
			Intent intent = new Intent(ConfirmAppointActivity.this, ConfirmFailedActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			// Finishes this screen after opening the other one, so going back does not return
			// here.
			finishDelayed();
			result = true;
		} else{
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}


	@Override
	public void showSuccess(){
		Intent intent = new Intent();
		intent.putExtra("isSuccess", true);
		setResult(Activity.RESULT_OK, intent);
		finishDelayed();
	}

	@Override
	public boolean onAlertConfirmed(){
		Intent intent = new Intent();
		intent.putExtra("isSuccess", true);
		setResult(Activity.RESULT_OK, intent);
		finishDelayed();
		return true;
	}

	@OnClick(R.id.rl_appoint_time)
	public void onClick(View view){
		timePicker.show();
	}

	@OnClick(R.id.bt_apply)
	public void confirmAppoint(View view){
		String msg = "请确认您跟业主约定的时间：\n" + tv_time.getText().toString();
		SpannableString spannableString = new SpannableString(msg);
		// Offset 13 is where the fixed prompt text ends, so the larger red style covers the line
		// break and the appended time.
		spannableString.setSpan(new RelativeSizeSpan(1.2f), 13, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 13, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle("提示")
				.setMessage(spannableString)
				.setPositiveButton("立即预约", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
						//订单ID
						successBean.setId(orderId);
						// The service date comes from the shown text while the history entry below
						// uses appointTime; both are set together by initTimePicker or the picker,
						// so they match.
						successBean.setFservicedate(tv_time.getText().toString());
						successBean.setFisschedule(false);

						AppointSuccessBean.FhistoryentryBean fhistoryentryBean = new AppointSuccessBean.FhistoryentryBean();
						fhistoryentryBean.setFappointdate(appointTime);
						fhistoryentryBean.setFissuccess(true);
						fhistoryentryBean.setFappointdesc("");
						List<AppointSuccessBean.FhistoryentryBean> fhistoryentryBeans = new ArrayList<>();
						fhistoryentryBeans.add(fhistoryentryBean);
						successBean.setFhistoryentry(fhistoryentryBeans);
						List<AppointSuccessBean> successBeans = new ArrayList<>();
						successBeans.add(successBean);
						// The bean list is wrapped in a list and sent as JSON along with the fixed
						// key and flag; the result comes back through showSuccess or
						// onAlertConfirmed.
						presenter.submitAppoint(new Gson().toJson(successBeans), "remind_1", true);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
	}

	@OnClick(R.id.bt_contact)
	public void contact(View view){
		// A missing extra leaves phoneNumber null; the user then gets a toast instead of the dial
		// screen.
		if(phoneNumber == null){
			Toast.makeText(ConfirmAppointActivity.this,"获取电话号码失败，请返回重试！",Toast.LENGTH_SHORT).show();
		} else{
			startActivity(CallIntents.dialIntent(phoneNumber));
		}

	}

	@Override
	public void showPresetTags(List<PresetTagRes> data){
	}
}
