/*
 * Places a direct call to the number fixed at construction when the call icon on AtyToView is
 * clicked, using the CALL action with a tel: URI.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//查看联系人界面，拨打电话响应
final class CallClickListener implements
		android.view.View.OnClickListener {
	private AtyToView viewActivity;
	private final String phone;
	
	CallClickListener(AtyToView activity, String phone){
		this.viewActivity = activity;
		this.phone = phone;
	}
	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + phone);
		Intent intent = new Intent("android.intent.action.CALL", uri);
		viewActivity.startActivity(intent);
	} 
	
}
