/*
 * Re-filters the main contact list as the search text changes.
 */
package com.ixverex.contactperson;

import android.text.Editable;
import android.text.TextWatcher;

final class FilterTextWatcher implements TextWatcher {
	private MainActivity activity;

	FilterTextWatcher(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// Each change passes the whole current text to filterData. Only onTextChanged does work;
		// the other two callbacks are empty.
		MainActivity.filterData(activity, charsequence.toString());
	}
}
