/*
 * Click handler that opens an SMS composer addressed to the owning OneCallList screen's phone
 * field, reading that field at click time.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SmsButtonListener implements View.OnClickListener {
	private OneCallList activity;

	SmsButtonListener(OneCallList activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("smsto://" + activity.phone));
		activity.startActivity(intent);
	}
}
