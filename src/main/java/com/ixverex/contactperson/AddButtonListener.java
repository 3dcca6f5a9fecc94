/*
 * Opens the add-contact screen by starting AtyAdd from the main activity on each click.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.view.View;

final class AddButtonListener implements View.OnClickListener {
	private MainActivity activity;

	AddButtonListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, AtyAdd.class);
		activity.startActivity(intent);
	}
}
