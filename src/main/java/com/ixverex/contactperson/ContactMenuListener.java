/*
 * Handles the choice made in the contact long-press dialog, using the phone, id and name captured
 * when the dialog was built.
 */
package com.ixverex.contactperson;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 联系人的操作(呼叫,发短信,修改,删除)
 * @ClassName: ContactMenuListener 
 */
final class ContactMenuListener implements DialogInterface.OnClickListener {
	final ContactLongClickListener owner;
	private final String phone;
	private final String id;
	private final String name;

	ContactMenuListener(ContactLongClickListener owner, String phone, String id,
			String name) {
		this.owner = owner;
		this.phone = phone;
		this.id = id;
		this.name = name;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent("android.intent.action.VIEW");
		switch (i) {
		// Any index outside 0 to 3 does nothing.
		default:
			return;

		case 0:
			Uri uri = Uri.parse("tel:" + phone);
			Intent callIntent = new Intent(
					"android.intent.action.CALL", uri);
			owner.activity.startActivity(callIntent);
			return;

		case 1:
			// The SMS option uses the shared VIEW intent with an smsto URI. The other options
			// build their own intents.
			intent.setData(Uri.parse("smsto://" + phone));
			owner.activity.startActivity(intent);
			return;

		case 2:
			Intent editIntent = new Intent(owner.activity,
					AtyEdit.class);
			editIntent.putExtra("id", id);
			editIntent.putExtra("name", name);
			editIntent.putExtra("phone", phone);
			owner.activity.startActivity(editIntent);
			return;

		// Deletion asks again first. Only the positive button reaches ContactDeleteListener, and
		// Cancel closes the dialog with no action.
		case 3:
			(new android.app.AlertDialog.Builder(owner.activity))
					.setTitle("要删除联系人吗？").setMessage("将会删除此联系人。")
					.setNegativeButton("取消", null).setPositiveButton(
							"确定", new ContactDeleteListener(this, id,
									phone)).show();
			return;
		}
	}
}
