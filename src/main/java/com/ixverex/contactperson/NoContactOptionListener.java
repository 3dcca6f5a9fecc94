/*
 * Handles the long-press dialog for a call-log number that has no contact: call, open dialer, send
 * SMS, or delete its calls. It acts through the CallRecords activity held by the host listener.
 */
package com.ixverex.contactperson;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;

final class NoContactOptionListener implements
		DialogInterface.OnClickListener {
	private CallRecordLongClickListener host;
	private final String number;

	NoContactOptionListener(CallRecordLongClickListener host, String number) {
		this.host = host;
		this.number = number;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Uri uri = Uri.parse("tel:" + number);
		Intent smsIntent = new Intent("android.intent.action.VIEW");
		switch (i) {
		default:
			return;

		case 0:
			Intent callIntent = new Intent("android.intent.action.CALL", uri);
			host.records.startActivity(callIntent);
			return;

		case 1:
			// DIAL opens the dialer with the number filled in and does not place the call.
			Intent dialIntent = new Intent("android.intent.action.DIAL",
					uri);
			host.records.startActivity(dialIntent);
			return;

		case 2:
			smsIntent.setData(Uri.parse("smsto://" + number));
			host.records.startActivity(smsIntent);
			return;

		case 3:
			// Every call-log row with this exact number is deleted, and then the records list is
			// reloaded.
			host.records.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
					"number=?", new String[] { number });
			host.records.reloadRecords();
			return;
		}
	}
}
