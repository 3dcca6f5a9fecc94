/*
 * Lets the user change an existing contact's name and number, starting from the id, name and phone
 * passed in the launching intent. onCreate fills the fields and hands the id and original phone to
 * EditClickListener, which calls updateContact on confirm. updateContact rewrites the phone and
 * name Data rows of that raw contact in place, then sets the cached name on call-log entries that
 * match the original number.
 */
package com.ixverex.contactperson;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;

/**
 *    编辑联系人Activity
 */

public class AtyEdit extends Activity {

	//编辑按钮
	private Button editButton;
	//姓名与电话号码
	EditText nameEdit, phoneEdit;

	/**
	 * 更新联系人
	 * @param rawContactId 联系人ID
	 * @param phone 原先的电话信息
	 * @param name 新的名字
	 * @param number 新的电话信息
	 */
	public final void updateContact(long rawContactId, String phone,
			String name,  String number) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.DATA1, number);
		values.put(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		String[] phoneWhere = { String.valueOf(rawContactId),
				"vnd.android.cursor.item/phone_v2" };
		// This changes only rows that already exist for this raw contact with the phone mimetype;
		// it adds no row.
		this.getContentResolver().update(ContactsContract.Data.CONTENT_URI,
				values, ContactsContract.Data.RAW_CONTACT_ID + "=? AND "
						+ ContactsContract.Data.MIMETYPE + "=?", phoneWhere);
		values.clear();
		// For the name mimetype, DATA2 holds the given name, which is the same column AtyAdd
		// writes.
		values.put(ContactsContract.Data.DATA2, name);
		String[] whereParams = { rawContactId + "", "vnd.android.cursor.item/name" };
		this.getContentResolver().update(
				ContactsContract.Data.CONTENT_URI,
				values,
				ContactsContract.Data.RAW_CONTACT_ID + "=? and "
						+ ContactsContract.Data.MIMETYPE + "=?", whereParams);
		values.clear();
		// 如果输入的号码没有变化，在保存时只更新联系人姓名;
		if (phone.equals(number)) {
			values.put(CallLog.Calls.CACHED_NAME, name);
		}
		// 如果输入的号码发生变化后，需要把该联系人姓名变为空，而不是替换掉
		else {
			values.put(CallLog.Calls.CACHED_NAME, "");
		}
		String whereClause = CallLog.Calls.NUMBER + "=?";
		// Entries are matched on the old number, so log entries for the new number keep whatever
		// cached name they had.
		String[] whereArgs = { phone };
		this.getContentResolver().update(CallLog.Calls.CONTENT_URI,
				values, whereClause, whereArgs);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_edit);
		//接收上一个界面传来的数据
		Intent intent = getIntent();
		// The id arrives as a string and is parsed to a long only when the user confirms.
		String id = intent.getStringExtra("id");
		String name = intent.getStringExtra("name");
		String phone = intent.getStringExtra("phone");
		nameEdit =  (EditText) findViewById(R.id.editName);
		phoneEdit = (EditText) findViewById(R.id.editPhone);
		editButton = (Button) findViewById(R.id.btnEdit);
		//编辑之前的显示信息
		nameEdit.setText(name);
		phoneEdit.setText(phone);
		editButton.setOnClickListener(new EditClickListener(this, id, phone));

	}
}
