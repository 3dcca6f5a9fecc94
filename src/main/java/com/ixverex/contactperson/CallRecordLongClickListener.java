/*
 * On a long press in the recent-calls list, opens a menu titled with the record's name. It chooses
 * one of two option sets and hands the chosen index to the matching listener.
 */
package com.ixverex.contactperson;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixverex.model.ContactRecord;

/**
 * 长按列表，弹出操作选项
 */
final class CallRecordLongClickListener implements AdapterView.OnItemLongClickListener {
	CallRecords records;
	
	CallRecordLongClickListener(CallRecords records){
		this.records = records;
	}

	@Override
	public final boolean onItemLongClick(AdapterView av, View view, int position,
			long id) {
		ContactRecord record = (ContactRecord) records.getListAdapter()
				.getItem(position);
		String name = record.getName();
		String number = record.getNumber();
		// Only when the shown name equals the number does the menu include the add-to-contacts
		// item. The five labels line up with CallOptionListener's cases 0 to 4; the four-item list
		// goes to NoContactOptionListener.
		if (name.equals(number)) {
			new AlertDialog.Builder(records)
					.setTitle(name)
					.setItems(
							new CharSequence[] { "呼叫 " + name, "呼叫之前修改号码",
									"添加到\"联系人\"", "发送短信", "从通话记录中删除" },
							new CallOptionListener(this, number)).show();
		} else {
			new AlertDialog.Builder(records)
					.setTitle(name)
					.setItems(
							new CharSequence[] { "呼叫 " + name, "呼叫之前修改号码",
									"发送短信", "从通话记录中删除" },
							new NoContactOptionListener(this, number)).show();
		}
		// Returning true consumes the press, so the list does not also deliver a short click for
		// it.
		return true;
	}
}
