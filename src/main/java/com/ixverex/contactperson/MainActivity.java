/*
 * Main contact list. It loads all contacts through CallLogQuery, shows them in ContactAdapter, and
 * supports filtering by name or pinyin from the search field and jumping by initial letter.
 * buildIndex records the first position and letter of each run of contacts that share an initial,
 * for use by the letter bar and scroll listener. A floating overlay TextView added to the window
 * shows the current letter. onCreate must call buildIndex before using filterEdit, because
 * buildIndex is where that field is looked up. Contacts reload on every resume.
 */
package com.ixverex.contactperson;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixverex.model.ContactRecord;
import com.ixverex.sort.PinyinConverter;
import com.ixverex.sort.RecordComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 *     程序的主界面，即联系人列表首页
 */

public class MainActivity extends ListActivity {

	List records = new ArrayList();
	//首页的列表适配器
	ContactAdapter adapter = new ContactAdapter();
	//右边的快速滑动字母竖线
	private MyLetterListView  letterListView;
	private ClearEditText filterEdit;
	//汉字 -->拼音 转换器
	PinyinConverter pinyinConverter;
	//比较器
	RecordComparator recordComparator;
	//获取到各个首字母的索引
	HashMap sectionIndex;
	//包含索引的字符数组
	String[] sections;

	//列表的滚动监听器
	private AbsListView.OnScrollListener scrollListener = new ContactScrollListener(
			this);
	
	//列表项长按监听
	private AdapterView.OnItemLongClickListener longClickListener = new ContactLongClickListener(
			this);
	//列表项的短暂点击
	private AdapterView.OnItemClickListener clickListener = new ContactItemClickListener(
			this);
	
	//中间显示首字母的半透明提示框，初始为不可见
	 static TextView overlayView;
	 //索引是否准备好
	boolean sectionsReady=false;

	/**
	 * 获取到名字的首字母，英文word-->W
	 */
	public static String getInitial(String str) {
		String result="";
		if(str==null){
			return "#";
		}
		if(str.trim().length()==0){
			return "#";
		}
		// Takes the first non-space character. A Latin letter becomes upper case, and anything
		// else, such as a digit or a Han character, becomes "#". For example, "word" gives "W", "
		// 3abc" gives "#", and null or blank input gives "#".
		result = str.trim().substring(0, 1);
		String header= "";
		Pattern pinyin = Pattern .compile("^[A-Za-z]+$");
		if (pinyin.matcher(result).matches()) {
			header = result.toUpperCase();
		} else {
			header = "#";
		}
			return header;
	}
	
	/**
	 * overlayView is static, assigned in onCreate and cleared in onDestroy; calling this outside
	 * that span throws NullPointerException.
	 */
	public static void hideOverlay() {
		overlayView.setVisibility(View.GONE);
	}

	//按名字或名字的拼音过滤联系人，过滤条件为空时显示全部
	static void filterData(MainActivity activity, String filterStr) {
		List filtered = new ArrayList();
		if (!TextUtils.isEmpty(filterStr)) {
			filtered.clear();
			for (ContactRecord record : (List<ContactRecord>) activity.records) {
				String name = record.getName();
				// A record is kept if the filter text appears anywhere in its name or begins its
				// pinyin. Both tests are case-sensitive.
				if (name.indexOf(filterStr) == -1
						&& !activity.pinyinConverter.toPinyin(name).startsWith(filterStr)) {
					continue;
				}
				filtered.add(record);
			}
		} else {
			// With an empty filter, the full list itself is sorted below, so records is reordered
			// in place.
			filtered = activity.records;
		}
		// Records are compared by initial only, and Collections.sort is stable, so contacts that
		// share an initial keep their previous relative order.
		Collections.sort(filtered, activity.recordComparator);
		activity.adapter.setItemsAndRefresh(filtered);
	}
	
	private void buildIndex(List list) {
		// sections has one slot per contact, and only the first position of each initial is
		// filled; the rest stay null. This runs on every reload, so the letter bar listener,
		// converter, comparator and filterEdit are set again each time.
		sections = new String[list.size()];
		sectionIndex = new HashMap();
		//获取到右边的字母竖线
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		//给字母竖线添加监听器
		letterListView.setOnLetterChangedListener(new CallLogQuery(this));
		//获取到转换拼音的单例类
		pinyinConverter = PinyinConverter.getInstance();
		recordComparator = new RecordComparator();
		//获取到中间的过滤器
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		//进行构建索引
		for (int i = 0; i < list.size(); i++) {
			String currentStr = getInitial(pinyinConverter.toPinyin(((ContactRecord) list.get(i)).getDisplayName()));
			// The first item is compared against a space, which getInitial never returns, so
			// position 0 always starts a section. For example, initials A, A, B give sectionIndex
			// {A:0, B:2} and sections [A, null, B]. If an initial appears in two separate runs,
			// the later run overwrites its map entry.
			String previousStr = (i - 1) >= 0 ? getInitial(pinyinConverter.toPinyin(((ContactRecord) list.get(i-1)).getDisplayName())) : " ";
			if (!previousStr.equals(currentStr)) {
				sectionIndex.put(currentStr, i);
				sections[i] = currentStr;
			}
		}
		
	}

	/**
	 * The filter text is not reapplied here, so after a resume the list shows all contacts until
	 * the filter text changes again.
	 */
	final void reload() {
		records = CallLogQuery.loadContacts(this);
		adapter.setItemsAndRefresh(records);
		buildIndex(records);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//首先找到该手机里的所有联系人，返回一个列表
		records = CallLogQuery.loadContacts(this);
		// The adapter needs its context before it inflates rows.
		adapter.setContext(this);
		adapter.setItemsAndRefresh(records);
		//建立首字母索引
		buildIndex(records);
		//过滤器的文本变化监听器，实现过滤功能
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
		//将这个联系人列表适配器添加上去，各联系人开始呈现
		setListAdapter(adapter);
		//设置列表项的长按监听器
		getListView().setOnItemLongClickListener(longClickListener);
		//列表项的短暂点击监听
		getListView().setOnItemClickListener(clickListener);
		//列表的滚动监听器
		getListView().setOnScrollListener(scrollListener);
		
		findViewById(R.id.btnAdd).setOnClickListener(new AddButtonListener(this));
		
		findViewById(R.id.btnRecords).setOnClickListener(new RecordsButtonListener(this));
		
		//中间的提示框，显示 A  #这样的字母
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// The overlay lives in its own window above the app. It is neither focusable nor
		// touchable, so touches pass through to the list, and TRANSLUCENT allows its
		// semi-transparent look.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		//添加该布局，先是不可见
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The window added here is removed in onDestroy; without that removal the activity's
		// window would leak.
		windowManager.addView(overlayView, lp);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so contacts are queried twice on first launch, and
		// the index is rebuilt each time the screen returns.
		reload();
	}

	@Override
	protected void onDestroy() {
		//移除中间的提示框，窗口和界面随之释放
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
		// Cleared so the static field no longer references a view tied to the destroyed activity.
		overlayView = null;
		super.onDestroy();
	}
}
