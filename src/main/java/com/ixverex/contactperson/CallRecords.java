/*
 * Lists the phone's recent calls, loaded through CallLogQuery into CallRecordAdapter, with
 * short-click and long-click handlers on the list. The log is loaded in onCreate, again in
 * onResume, and after deletions through reloadRecords, so returning to the screen picks up changes
 * made elsewhere.
 */
package com.ixverex.contactperson;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 *    最近通话记录界面
 */

public class CallRecords extends ListActivity {

	private List records = new ArrayList();
	//自定义类继承BaseAdapter，用来加载通话记录
	private CallRecordAdapter adapter = new CallRecordAdapter();
	//长按显示的是列表项，如呼叫  xxxx，呼叫之前修改号码，添加到联系人，发送短信，从通话记录中删除
	private AdapterView.OnItemLongClickListener longClickListener = new CallRecordLongClickListener(
			this);
	//列表项的短暂点击
	private AdapterView.OnItemClickListener clickListener = new CallRecordItemClickListener(
			this);

	/**
	 * CallOptionListener calls this after deleting entries. It replaces the list and notifies the
	 * adapter so the view redraws.
	 */
	final void reloadRecords() {
		records = CallLogQuery.loadCallLogs(this);
		adapter.updateRecords(records);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_records);
		//查询通话记录
		records = CallLogQuery.loadCallLogs(this);
		adapter.setContext(this);
		adapter.setRecords(records);
		setListAdapter(adapter);
		//列表项短暂点击事件
		getListView().setOnItemClickListener(clickListener);
		//列表项长按事件
		getListView().setOnItemLongClickListener(longClickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//手机的返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// onCreate has already loaded the log, so on first open the log is queried twice.
		super.onResume();
		//重新加载出记录
		reloadRecords();
	}
	
}
