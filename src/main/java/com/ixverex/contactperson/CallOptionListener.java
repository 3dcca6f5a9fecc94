/*
 * Handles the five-item menu that CallRecordLongClickListener shows for a call-log entry whose
 * name equals its number. The dialog index picks call, dial, add as contact, send SMS or delete
 * from the log for that number. Every action runs against the CallRecords screen, reached through
 * the owner.
 */
package com.ixverex.contactperson;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;

/**
 *    长按弹出的选项，点击后的处理
 */
final class CallOptionListener implements DialogInterface.OnClickListener {
	private CallRecordLongClickListener owner;
	private final String phone;
	
	CallOptionListener(CallRecordLongClickListener owner, String phone){
		this.owner = owner;
		this.phone = phone;
	}
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		Uri uri = Uri.parse("tel:" + phone);
		// Only the SMS case uses this default VIEW intent, adding the smsto data to it; the other
		// cases replace it.
		Intent intent = new Intent("android.intent.action.VIEW");
		switch (position) {
		//直接拨打
		case 0:
			intent = new Intent("android.intent.action.CALL", uri);
			owner.records.startActivity(intent);
			break;
		//先编辑然后再拨打
		case 1:
			intent = new Intent("android.intent.action.DIAL", uri);
			owner.records.startActivity(intent);
			break;
		case 2:
			// Opens AtyAdd with the number prefilled through the "phone" extra.
			intent = new Intent(owner.records, AtyAdd.class);
			intent.putExtra("phone", phone);
			owner.records.startActivity(intent);
			break;
		case 3:
			intent.setData(Uri.parse("smsto://" + phone));
			owner.records.startActivity(intent);
			break;
		//从最近通话记录中删除
		case 4:
			ContentResolver contentResolver = owner.records
					.getContentResolver();
			contentResolver
					.delete(CallLog.Calls.CONTENT_URI,
							CallLog.Calls.NUMBER + "=?",
							new String[] { phone });
			// The delete removes every log entry with exactly this number, and the list is then
			// reloaded so those rows disappear.
			owner.records.reloadRecords();
			break;
		}
	}
}
