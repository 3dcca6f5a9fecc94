/*
 * Shows one contact's header (name, number and optional photo) above the call-log entries for that
 * number, with call and SMS icons and long-press handling on the list. The name, number and photo
 * row id come from the launching intent, and the photo bytes are read from the contacts Data table
 * by that id. refreshRecords reloads the entries and closes the screen once none remain.
 */
package com.ixverex.contactperson;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *     某个单独联系人的通话记录
 *     可对单个记录进行长按删除操作，打电话，发短信的功能
 */
public class OneCallList extends ListActivity {

	private ImageView photoView;
	private ImageView callIcon;
	private ImageView smsIcon;
	private TextView nameView;
	private TextView phoneView;
	List records = new ArrayList();
	OneCallAdapter adapter = new OneCallAdapter();
	//列表长按监听器
	private AdapterView.OnItemLongClickListener longClickListener = new OneCallLongClickListener(
			this);
	/**
	 * Set in onCreate from the intent; the call, SMS and reload paths all query by this number.
	 */
	String phone;

	//重新查询该号码的通话记录，没有记录时关闭界面
	static void refreshRecords(OneCallList activity) {
		activity.records = CallLogQuery.loadCallLogsByNumber(activity, activity.phone);
		// An empty result finishes the activity instead of showing an empty list, for example
		// after the last entry is deleted.
		if (activity.records.size() == 0) {
			activity.finish();
		} else {
			activity.adapter.setItemsAndRefresh(activity.records);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_call_list);
		//接收联系人的基本信息
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		String photo_id = intent.getStringExtra("photo_id");
		byte[] head = null;
		//取出头像
		if (photo_id != null) {
			//photo_id 对应Data表中头像那一行的_id
			String where = "_id" + " = ?";
			//头像数据存储在data15中
			String[] projection = new String[] { "data15" };
			Cursor cursor = this.getContentResolver().query(
					ContactsContract.Data.CONTENT_URI, projection, where,
					new String[] { photo_id }, null);
			// Every matching row is read and the last blob is kept; since _id identifies one Data
			// row, at most one row matches.
			while (cursor.moveToNext()) {
				head = cursor.getBlob(0);
			}
			cursor.close();
		}
		photoView = (ImageView) findViewById(R.id.callPhoto);
		nameView = (TextView) findViewById(R.id.callName);
		phoneView = (TextView) findViewById(R.id.callPhone);
		callIcon = (ImageView) findViewById(R.id.ivcall);
		smsIcon = (ImageView) findViewById(R.id.ivsms);
		nameView.setText(name);
		phoneView.setText(phone);
		//对头像的处理
		if (head != null) {
			// decodeByteArray returns null for bytes it cannot decode, which leaves the photo view
			// blank.
			Bitmap img = BitmapFactory.decodeByteArray(head, 0, head.length);
			photoView.setImageBitmap(img);
		} else {
			photoView.setImageResource(R.drawable.tx);
		}
		//呼叫和短信点击监听器
		callIcon.setOnClickListener(new CallButtonListener(this));
		smsIcon.setOnClickListener(new SmsButtonListener(this));

		//设置列表长按监听器
		getListView().setOnItemLongClickListener(longClickListener);
		//获取到该单个联系人的所有通话记录
		records = CallLogQuery.loadCallLogsByNumber(this, phone);
		//适配器设置好之后，列表呈现
		adapter.setContext(this);
		// setItems is used here, unlike setItemsAndRefresh in refreshRecords, because the adapter
		// is not attached yet and needs no refresh.
		adapter.setItems(records);
		setListAdapter(adapter);

	}
}
