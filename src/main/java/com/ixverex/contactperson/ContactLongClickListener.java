/*
 * Shows a dialog titled with the contact's name when a contact is long-pressed. It offers four
 * actions that ContactMenuListener handles.
 */
package com.ixverex.contactperson;

import android.view.View;
import android.widget.AdapterView;

import com.ixverex.model.ContactRecord;

/**
 * Contact Person List长按对话框
 * @ClassName: ContactLongClickListener 
 */
final class ContactLongClickListener implements AdapterView.OnItemLongClickListener {

	MainActivity activity;

	ContactLongClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		
		ContactRecord contactRecord = (ContactRecord) activity
				.getListAdapter().getItem(i);

		String id = contactRecord.getId();
		String name = contactRecord.getName();
		String phone = contactRecord.getNumber();
		
		// The item order here, call, SMS, edit, delete, defines the indexes 0 to 3 that
		// ContactMenuListener switches on.
		new android.app.AlertDialog.Builder(
		activity).setTitle(name).setItems(new CharSequence[] {
		"呼叫", "发送短信", "修改", "删除" }, new ContactMenuListener(
		this, phone, id, name)).show();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
