/*
 * Shows a form for a new contact, with the number prefilled from the launching intent when one is
 * given, and writes the contact through the contacts provider on confirm. onCreate must run first,
 * because it binds the two fields that AddClickListener reads and attaches that listener to the
 * confirm button. saveContact inserts one empty raw contact, then attaches name and phone Data
 * rows to its id.
 */
package com.ixverex.contactperson;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;

/**
 *     添加联系人Activity
 */

public class AtyAdd extends Activity {
	//添加
	private Button confirmButton;
	//姓名和号码
	EditText nameEdit, phoneEdit;

	//保存添加的联系人，需同时操作ContactsContract.RawContacts以及ContactsContract.Data 两张表
	public final void saveContact(String name, String number) {
		// With no name, the number becomes the name. An empty name is not null and stays empty, so
		// no name row is written for it.
		if (name == null)
			name = number;
		// 1.向raw_contacts添加空数据，让系统自动生成联系人ID
		ContentValues values = new ContentValues();
		// 获取到插入的数据库地址
		Uri uri = this.getContentResolver().insert(
				ContactsContract.RawContacts.CONTENT_URI, values);
		// Every Data row below must carry this raw contact id to belong to the new contact.
		long rawContactId = ContentUris.parseId(uri);

		if (!"".equals(name)) {
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			//mimetype区分数据的类型，这里表示的是姓名
			values.put(ContactsContract.Data.MIMETYPE,
					"vnd.android.cursor.item/name");
			values.put("data2", name);
			// 插入姓名
			this.getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);
			// Also writes the new name onto existing call-log entries whose number equals the
			// saved number, so those entries show it.
			values.clear();
			values.put(CallLog.Calls.CACHED_NAME, name);
			String whereClause = CallLog.Calls.NUMBER + "=?";
			String[] whereArgs = { number };
			this.getContentResolver().update(
					CallLog.Calls.CONTENT_URI, values, whereClause, whereArgs);
		}
		// An empty number skips the phone row, which leaves a contact that has only a name.
		if (!"".equals(number)) {
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			//values写入的是电话号码
			values.put(ContactsContract.Data.MIMETYPE,
					"vnd.android.cursor.item/phone_v2");
			values.put("data1", number);
			//类型 2 表示手机号码
			values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
			// 插入号码
			this.getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_add);
		nameEdit = (EditText) findViewById(R.id.etName);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		//接收上一个页面传来的数据
		Intent intent = getIntent();
		// This is null when the screen opens without a "phone" extra, and the field then stays
		// empty.
		String phone = intent.getStringExtra("phone");
		phoneEdit.setText(phone);
		//确认按钮，点击事件
		confirmButton = (Button) findViewById(R.id.btnSure);
		confirmButton.setOnClickListener(new AddClickListener(this));

	}
}
