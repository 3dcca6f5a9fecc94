/*
 * Click handler that opens an SMS composer for a number given at construction and starts it from
 * the AtyToView screen.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//查看联系人界面，发送短信响应
final class SmsClickListener implements View.OnClickListener {
	private AtyToView viewActivity;
	/**
	 * The number is fixed when the listener is made, not looked up on the screen at click time.
	 */
	private final String phone;

	SmsClickListener(AtyToView activity, String phone) {
		this.viewActivity = activity;
		this.phone = phone;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("smsto://" + phone));
		viewActivity.startActivity(intent);
	}
}
