/*
 * Supplies the recent-calls list with one row per call record, showing the name, location, date,
 * and an icon and label for the call type. The owner must call setContext and setRecords before
 * the list asks for rows, because getCount and getView read both. updateRecords swaps in a new
 * list and tells the view to redraw.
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
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixverex.model.ContactRecord;

import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 自定义类继承BaseAdapter，用来加载通话记录
 */

public final class CallRecordAdapter extends BaseAdapter implements
		ListAdapter {
	private Context context;
	/**
	 * This is a raw list, and getView casts each item to ContactRecord, so any other element type
	 * fails only when its row is drawn.
	 */
	private List records;

	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * This does not notify observers; it is meant for use before the adapter is attached to the
	 * list.
	 */
	public final void setRecords(List records) {
		this.records = records;
	}

	public final void updateRecords(List records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// This throws if records was never set.
		return this.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an id refers to a different record after a reload.
		return position;
	}

	@Override
	public final View getView(final int i, View view,
			ViewGroup viewgroup) {
		LinearLayout layout;
		// A recycled row is reused when one is given, so every view field below is set again for
		// each record. The else branch of the type check clears the icon and label so nothing from
		// the previous record remains.
		if (view != null) {
			layout = (LinearLayout) view;
		} else {
			layout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.call_list, null);
		}
		//获取到当前位置的通话记录
		ContactRecord record = (ContactRecord) this.records.get(i);
		TextView title = (TextView) layout.findViewById(R.id.tvName);
		ImageView ivcall = (ImageView) layout.findViewById(R.id.ivCall);
		TextView time = (TextView) layout.findViewById(R.id.time);
		TextView statusTv = (TextView) layout.findViewById(R.id.callType);
		TextView locationView = (TextView) layout.findViewById(R.id.location);
		// Types 1, 2 and 3 are incoming, outgoing and missed. Any other type shows no icon or status.
		if (record.getCallType().equals("1")) {
			title.setTextColor(Color.BLACK);
			statusTv.setText("来电");
			statusTv.setTextColor(Color.BLACK);
			ivcall.setImageResource(R.drawable.call_log_type_in);
		} else if (record.getCallType().equals("2")) {
			ivcall.setImageResource(R.drawable.call_log_type_out);
			title.setTextColor(Color.BLACK);
			statusTv.setText("已拨");
			statusTv.setTextColor(Color.BLACK);
		} else if (record.getCallType().equals("3")) {
			ivcall.setImageResource(R.drawable.call_log_type_miss);
			title.setTextColor(Color.RED);
			statusTv.setText("未接");
			statusTv.setTextColor(Color.RED);
		} else {
			ivcall.setImageDrawable(null);
			title.setTextColor(Color.BLACK);
			statusTv.setText("");
			statusTv.setTextColor(Color.BLACK);
		}
		title.setText(record.getName());
		locationView.setText(record.getLocation());
		// The date string must hold epoch milliseconds; a non-numeric value throws
		// NumberFormatException here.
		long dateTimestamp = Long.parseLong(record.getDate());
		Calendar calendar = Calendar.getInstance();
		// The default time zone decides the calendar day shown. The format prints year-month-day
		// with month and day padded to two digits, and drops the time of day.
		calendar.setTimeInMillis(dateTimestamp);
		//将格式化的时间写入TextView 中
		time.setText(new Formatter(Locale.CHINA).format("%1$tY-%1$tm-%1$td",
				calendar).toString());
		return layout;
	}
}
