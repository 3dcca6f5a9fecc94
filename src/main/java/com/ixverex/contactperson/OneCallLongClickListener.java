/*
 * Offers to delete a single call from the per-number call list when it is long-pressed.
 */
package com.ixverex.contactperson;

import android.view.View;
import android.widget.AdapterView;

import com.ixverex.model.ContactRecord;

final class OneCallLongClickListener implements AdapterView.OnItemLongClickListener {
	OneCallList activity;


	OneCallLongClickListener(OneCallList activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		ContactRecord contactrecord = (ContactRecord) activity
				.getListAdapter().getItem(i);

		// The note holds the call's _id, set by loadCallLogsByNumber, so the delete targets just
		// this entry.
		String callId = contactrecord.getNote();
		String name = contactrecord.getName();
		(new android.app.AlertDialog.Builder(
				activity)).setTitle(name).setItems(new CharSequence[] {
				"从通话记录中删除" }, new CallLogDeleteListener(
				this, callId)).show();
		// Returning true consumes the long press, so no item click follows.
		return true;
	}
}
