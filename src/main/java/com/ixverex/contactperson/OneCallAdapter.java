/*
 * Turns the calls of one number into rows showing the duration, a call-type icon and label, and
 * the formatted call time. It relies on loadCallLogsByNumber, which stores the duration seconds in
 * the label and the call-log type code in callType.
 */
package com.ixverex.contactperson;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixverex.model.ContactRecord;

import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public final class OneCallAdapter extends BaseAdapter {
	private Context context;
	private List items;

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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout linearlayout;
		if (convertView != null) {
			linearlayout =(LinearLayout)convertView;
		} else {
		    linearlayout = (LinearLayout) LayoutInflater.from(
					context).inflate(R.layout.call_records_cell, null);
		}
		ContactRecord record = (ContactRecord) items.get(position);
		TextView cellTextView = (TextView) linearlayout
				.findViewById(R.id.callRecordsCell);
		TextView typeTextView = (TextView) linearlayout
				.findViewById(R.id.type);
		ImageView imgTypeImageView = (ImageView) linearlayout
				.findViewById(R.id.imgType);
		TextView durationInfoTextView = (TextView) linearlayout
				.findViewById(R.id.duration);

		
		// The duration is stored as text in seconds. For example, 125 is shown as 2 分 5 秒.
		int secondInt = Integer.parseInt(record.getLabel());
		String duration =  "通话时间："+String.valueOf(secondInt/60)  +" 分 "+String.valueOf(secondInt%60)+" 秒";
		System.out.println(record.getCallType());
		System.out.println(position);
		durationInfoTextView.setText(duration);
		// Types 1, 2 and 3 are incoming, outgoing and missed, and missed calls are shown in red.
		// Any other code clears the icon and text, so a recycled row shows nothing from its
		// earlier content.
		if (record.getCallType().equals("1")) {
			typeTextView.setText("来电");
			typeTextView.setTextColor(Color.BLACK);
			imgTypeImageView.setImageResource(R.drawable.call_log_type_in);
		} else if (record.getCallType().equals("2")) {
			imgTypeImageView.setImageResource(R.drawable.call_log_type_out);
			typeTextView.setText("已拨电话");
			typeTextView.setTextColor(Color.BLACK);
		}else if (record.getCallType().equals("3")) {
			imgTypeImageView.setImageResource(R.drawable.call_log_type_miss);
			typeTextView.setText("未接电话");
			typeTextView.setTextColor(Color.RED);
		} else {
			imgTypeImageView.setImageDrawable(null);
			typeTextView.setText("");
			typeTextView.setTextColor(Color.BLACK);
		}
		
		
		// The date column is epoch milliseconds. It is formatted with the China locale as year,
		// month, day, weekday, 24-hour time and the AM/PM marker.
		long date = Long.parseLong(record.getDate());
		Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			cellTextView.setText(new Formatter(Locale.CHINA).format(
					"%1$tY年%1$tm月%1$td日  %1$tA，%1$tT %1$tp", calendar).toString());

		return linearlayout;
	}
}
