/*
 * Reads the phone's call log and contacts through the content resolver and turns each row into a
 * ContactRecord. It also moves the main list to a chosen index letter. loadCallLogs gives one
 * newest entry per number for the call list. loadCallLogsByNumber gives every call with one
 * number, with the duration and call _id stored in the label and note fields that the per-number
 * screen reads back. loadContacts gives one record per phone row, sorted by sort key, and loads
 * each photo through loadPhotoBytes. jumpToLetter shares the main activity's section map, list and
 * overlay view.
 */
package com.ixverex.contactperson;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;

import com.ixverex.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

public class CallLogQuery implements MyLetterListView.OnLetterChangedListener {
	final MainActivity activity;

	CallLogQuery(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 
	 * @Title loadCallLogs
	 * @Description 返回通话记录的集合(同一号码只保留最新的一条)
	 * @param context
	 * @return List
	 */
	public static List loadCallLogs(Context context) {
		List records = new ArrayList();
		Cursor cur= null;
		// Descending _id puts the newest calls first. removeDuplicateNumbers depends on this order
		// to keep the latest call for each number.
		String sortOrder = "_id desc";
		cur = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				null, null, null,
				sortOrder);
		while (cur.moveToNext()) {
			ContactRecord record = new ContactRecord();
			String name = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String number = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			String date = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.DATE));
			// 1来电2拨出3未接电话
			String type = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.TYPE));
			String photoId = cur.getString(cur.getColumnIndex(ContactsContract.Data.PHOTO_ID));
			String location = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.GEOCODED_LOCATION));
			// If there is no cached contact name, the number is shown as the name.
			if(name == null || "".equals(name)) name = number;
			record.setCallType(type);  
			record.setName(name);
			record.setNumber(number);
			record.setDate(date);			
			record.setPhotoId(photoId);
			record.setLocation(location);	
			records.add(record);
		}
		List newRecords = new ArrayList();
		// removeDuplicateNumbers reads element 0 without checking, so it is only called when at
		// least one row was read. An empty log returns an empty list.
		if (records.size() > 0) {
			newRecords = removeDuplicateNumbers(records);
		}
		cur.close();
		return newRecords;
	}
	
	/**
	 * 根据号码查询通话记录
	 * @Title loadCallLogsByNumber
	 * @param context
	 * @return List
	 */
	public static List loadCallLogsByNumber(Context context,String number) {
		List records = new ArrayList();
		Cursor cur= null;
		String sortOrder = "_id desc";
		// Only calls whose number column exactly matches the argument are returned, newest first.
		cur = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				null, "number=?", new String[]{number},
				sortOrder);
		while (cur.moveToNext()) {
			ContactRecord record = new ContactRecord();
			String name = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String callNumber = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			String date = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.DATE));
			// 1来电2拨出3未接电话
			String type = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.TYPE));
			String duration = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls.DURATION));
			String callId = cur.getString(cur.getColumnIndex(android.provider.CallLog.Calls._ID));
			if(name == null || "".equals(name)) name = callNumber;
			record.setCallType(type);  
			record.setName(name);
			record.setNumber(callNumber);
			record.setDate(date);			
			// The label holds the duration in seconds and the note holds the call's _id.
			// OneCallAdapter parses the label as seconds, and OneCallLongClickListener passes the
			// note to the single-row delete.
			record.setLabel(duration);
			record.setNote(callId);
			records.add(record);
		}
		cur.close();
		return records;
	}


	/**
	 * Keeps the first record for each distinct number and preserves the input order. For example,
	 * A(id 5), B(id 4), A(id 3) becomes A(id 5), B(id 4). Each record is compared against every
	 * record kept so far.
	 */
	private static List removeDuplicateNumbers(List list) {
		List newRecords = new ArrayList();
		newRecords.add(list.get(0));

		for (int i = 1; i < list.size(); i++) {
			boolean flag = false;
			for (int j = 0; j < newRecords.size(); j++) {
				if (((ContactRecord) newRecords.get(j)).getNumber().equals(
						((ContactRecord) list.get(i)).getNumber())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				newRecords.add(list.get(i));
			}
		}
		return newRecords;
	}

	public static byte[] loadPhotoBytes(String photoId, Context context) {
		byte[] image = null;
		Cursor cur;
		// A null photoId returns null without any query. If several rows match, the last blob read
		// wins.
		if (photoId != null) {
			String where = "_id = ?";
			String[] projection = { ContactsContract.CommonDataKinds.Photo.PHOTO };
			cur = context.getContentResolver().query(
					ContactsContract.Data.CONTENT_URI, projection, where,
					new String[] { photoId }, null);
			while (cur.moveToNext()) {
				image = cur.getBlob(0);
			}
			cur.close();
		}
		return image;
	}

	public static List loadContacts(Context context) {
		List records = new ArrayList();
		Cursor cur;
		// The query is on phone rows, so a contact with two numbers appears twice. The localized
		// sort key order is what the section index and the adapter's letter headers rely on.
		cur = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] {
				"contact_id",
				"display_name",
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.Data.PHOTO_ID,
				"sort_key",}, 
				null, 
				null,
				"sort_key COLLATE LOCALIZED asc");
		while (cur.moveToNext()) {
			ContactRecord record = new ContactRecord();

			String id = cur.getString(cur.getColumnIndex("contact_id"));
			String name = cur.getString(cur.getColumnIndex("display_name"));
			String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			String photoId = cur.getString(cur.getColumnIndex(ContactsContract.Data.PHOTO_ID));
			String sortKey = cur.getString(cur.getColumnIndex("sort_key"));
			// This runs one extra query for each phone row, so loading time grows with the number
			// of contacts.
			byte[] image = loadPhotoBytes(photoId, context);
			if (image != null) {
				record.setPhoto(image);
			}

			record.setId(id);
			record.setName(name);
			record.setNumber(number);		
			// The sort key is stored in displayName. ContactAdapter converts it to pinyin to get
			// each row's initial letter.
			record.setDisplayName(sortKey);
			records.add(record);
		}
		cur.close();
		return records;
	}

	public void jumpToLetter(String letter) {
		// sectionIndex maps a letter to its list position. If the letter is mapped, the list
		// scrolls there and the overlay shows the section label for that position. If not, the
		// list stays put and the overlay shows only the tapped letter.
		if (activity.sectionIndex.get(letter) != null) {
			int position = (Integer) activity.sectionIndex.get(letter);
			activity.setSelection(position);
			MainActivity.overlayView.setText(activity.sections[position]);
			MainActivity.overlayView.setVisibility(View.VISIBLE);
		} else {
			MainActivity.overlayView.setText(letter);
			MainActivity.overlayView.setVisibility(View.VISIBLE);
		}
	}

}
