/*
 * Opens the CallRecords screen from the main activity when its button is clicked.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.view.View;

final class RecordsButtonListener implements View.OnClickListener {
	private MainActivity activity;

	RecordsButtonListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, CallRecords.class);
		activity.startActivity(intent);
	}
}
