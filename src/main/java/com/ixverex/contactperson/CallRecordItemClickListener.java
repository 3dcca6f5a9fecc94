/*
 * Opens the per-number call history when an entry in the call-records list is tapped. It copies
 * that record's fields into OneCallList's intent extras.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixverex.model.ContactRecord;

final class CallRecordItemClickListener implements AdapterView.OnItemClickListener {
	private  CallRecords records;

	CallRecordItemClickListener(CallRecords records) {
		super();
		this.records = records;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The row is read from the adapter by its position, so the extras match the entry that was
		// tapped.
		ContactRecord contactrecord = (ContactRecord) records
				.getListAdapter().getItem(i);
		String id = contactrecord.getId();
		String name = contactrecord.getName();
		String phone = contactrecord.getNumber();
		byte[] image = contactrecord.getPhoto();
		String date = contactrecord.getDate();
		String photoId = contactrecord.getPhotoId();
		Intent intent = new Intent(records, OneCallList.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		intent.putExtra("phone", phone);
		// The photo goes as a byte array, and the raw photo_id is passed as well, so the next
		// screen can use either one.
		intent.putExtra("image", image);
		intent.putExtra("date", date);
		intent.putExtra("photo_id", photoId);
		records.startActivity(intent);
	}
}
