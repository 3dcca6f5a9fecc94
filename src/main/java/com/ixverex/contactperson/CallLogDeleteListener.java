/*
 * Runs when deletion is confirmed from OneCallList's long-press dialog. It deletes the one
 * call-log row whose _id was captured, then reloads that screen's list.
 */
package com.ixverex.contactperson;

import android.content.DialogInterface;
import android.provider.CallLog;

final class CallLogDeleteListener implements DialogInterface.OnClickListener {
	private OneCallLongClickListener owner;
	private final String id;


	CallLogDeleteListener(OneCallLongClickListener owner, String id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// id is the call's _id, so only this one entry is removed, not every call from the same
		// number.
		owner.activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?", new String[] {id});
		OneCallList.refreshRecords(owner.activity);
		
	}
}
