/*
 * Connects ConfirmAppointActivity to its layout: the constructor looks up the time text and switch
 * views and attaches click handlers that call onClick, confirmAppoint and contact, and unbind
 * undoes all of it. The source view must contain these ids; each lookup fails with an error naming
 * the field or method if its view is missing.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class ConfirmAppointActivity_ViewBinding implements Unbinder{
	private ConfirmAppointActivity target;

	private View viewAppointTime;
	private View viewApply;
	private View viewContact;

	@UiThread
	public ConfirmAppointActivity_ViewBinding(final ConfirmAppointActivity target, View source){
		this.target = target;

		View view;
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
		target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switchCompat'", SwitchCompat.class);
		view = Utils.findRequiredView(source, R.id.rl_appoint_time, "method 'onClick'");
		viewAppointTime = view;
		// The debouncing listener ignores a tap that arrives before the previous tap's handling
		// has finished on the main thread.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_apply, "method 'confirmAppoint'");
		viewApply = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.confirmAppoint(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_contact, "method 'contact'");
		viewContact = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.contact(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind(){
		ConfirmAppointActivity target = this.target;
		// A second unbind throws, since the first one cleared the target.
		if(target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tv_time = null;
		target.switchCompat = null;

		// Removing the listeners drops the views' references to the activity.
		viewAppointTime.setOnClickListener(null);
		viewAppointTime = null;
		viewApply.setOnClickListener(null);
		viewApply = null;
		viewContact.setOnClickListener(null);
		viewContact = null;
	}
}
