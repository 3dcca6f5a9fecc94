/*
 * Opens AtyToView for a tapped contact, passing its id, name, number and photo bytes as extras.
 */
package com.ixverex.contactperson;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixverex.model.ContactRecord;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private MainActivity activity;

	ContactItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The record is taken from the list adapter at the tapped position, not from the view, so
		// it matches the data behind that row.
		ContactRecord contactrecord = (ContactRecord) activity.getListAdapter().getItem(i);
		String id = contactrecord.getId();
		String name = contactrecord.getName();
		String phone = contactrecord.getNumber();
		byte[] image = contactrecord.getPhoto();
		Intent intent = new Intent(activity, AtyToView.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		intent.putExtra("phone", phone);
		intent.putExtra("image", image);
		activity.startActivity(intent);
	}
}
