/*
 * Turns ContactRecords into rows of the contact list. Each row has a photo, name and number, and
 * the first row of each initial-letter group also shows a letter header. The letter comes from the
 * pinyin of the record's displayName, which holds the sort key. setContext and setItems must be
 * called before the list asks for views. setItemsAndRefresh swaps the list and redraws it.
 */
package com.ixverex.contactperson;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixverex.model.ContactRecord;
import com.ixverex.sort.PinyinConverter;

import java.util.List;

public final class ContactAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private PinyinConverter pinyin;

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setItemsAndRefresh(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		pinyin = PinyinConverter.getInstance();
		LinearLayout linearlayout;
		// Recycled rows are reused. This is why every branch below sets the photo and the header
		// visibility, so nothing from an earlier row carries over.
		if (convertView != null) {
			linearlayout = (LinearLayout) convertView;
		} else {
			linearlayout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.using_list_cell2, null);
		}

		ContactRecord record = (ContactRecord) items.get(position);

		TextView nameTextView = (TextView) linearlayout
				.findViewById(R.id.textName);
		TextView numberTextView = (TextView) linearlayout
				.findViewById(R.id.textPhone);
		ImageView pictureImageView = (ImageView) linearlayout
				.findViewById(R.id.image);
		LinearLayout sortKeySectionLayout = (LinearLayout) linearlayout
				.findViewById(R.id.sort_key_layout);

		TextView sortKeyTextView = (TextView) linearlayout
				.findViewById(R.id.sort_key);

		// Contacts without a stored photo get the default drawable.
		if (record.getPhoto() != null)
			pictureImageView.setImageBitmap(BitmapFactory.decodeByteArray(
					record.getPhoto(), 0, record.getPhoto().length));
		else
			pictureImageView.setImageResource(R.drawable.tx);

		nameTextView.setText(record.getName());
		numberTextView.setText(record.getNumber());
		char ch = pinyin
				.toPinyin(record.getDisplayName())
				.toUpperCase().charAt(0);
		int i = -1;

		// first position whose initial letter matches this item's
		for (int j = 0; j < getCount(); j++) {
			if (pinyin
					.toPinyin(((ContactRecord) items.get(j)).getDisplayName())
					.toUpperCase().charAt(0) == ch) {
				i = j;
				break;
			}

		}

		// Only the first item of each letter group shows the header. This gives one header per
		// letter, as long as the list is sorted by that letter.
		if (position != i) {
			sortKeySectionLayout.setVisibility(View.GONE);
			return linearlayout;
		}
		sortKeyTextView.setText(String.valueOf(pinyin
				.toPinyin(record.getDisplayName()).toUpperCase().charAt(0)));
		sortKeySectionLayout.setVisibility(View.VISIBLE);

		return linearlayout;
	}
}
