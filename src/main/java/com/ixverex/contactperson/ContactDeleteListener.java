/*
 * Runs when contact deletion is confirmed. It removes the raw contact, blanks the cached name on
 * the call-log rows for that number, and reloads the main list. It reaches MainActivity through
 * the menu listener's owner, which is the long-click listener.
 */
package com.ixverex.contactperson;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.ContactsContract;

final class ContactDeleteListener implements DialogInterface.OnClickListener {
	private ContactMenuListener owner;
	private final String id;
	private final String phone;

	ContactDeleteListener(ContactMenuListener owner, String id, String phone) {
		this.owner = owner;
		this.id = id;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The id is parsed as a long and appended to the RawContacts URI, so it must be numeric
		// text.
		owner.owner.activity
				.getContentResolver()
				.delete(
						ContentUris.withAppendedId(
								ContactsContract.RawContacts.CONTENT_URI,
								Long.parseLong(id)), null, null);
		// clear the cached name in the call log entries of this number
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("name", "");
		String numbers[] = {
			phone
		};
		owner.owner.activity.getContentResolver().update(
				android.provider.CallLog.Calls.CONTENT_URI, contentvalues,
				"number=?", numbers);
		// The list is rebuilt only after both changes, so it no longer shows the deleted contact.
		owner.owner.activity.reload();
	}
}
