/*
 * Places a phone call to the number in the owning OneCallList screen when its button is clicked.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallButtonListener implements View.OnClickListener {
	private OneCallList activity;


	CallButtonListener(OneCallList activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onClick(View view) {
		// The number is read when the button is clicked, so it is whatever the phone field holds
		// at that moment. The CALL action places the call at once instead of opening the dialer.
		Uri uri = Uri.parse("tel:" + activity.phone);
		Intent intent = new Intent("android.intent.action.CALL", uri);
		activity.startActivity(intent);
	}
	
}
