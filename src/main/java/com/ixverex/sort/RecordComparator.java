/*
 * Orders contact records by the initial letter of their name's pinyin, using
 * MainActivity.getInitial. Records with equal initials compare as equal, and "#" sorts after every
 * letter.
 */
package com.ixverex.sort;

import com.ixverex.contactperson.MainActivity;
import com.ixverex.model.ContactRecord;

import java.util.Comparator;

/**
 *   实现集合ContactRecord的排序接口，按首字母从A到Z
 */

public final class RecordComparator implements Comparator{

	private   PinyinConverter pinyinUtil;
	
	//排序规则，按名字拼音的首字母排序
	@Override
	public final int compare(Object o1, Object o2) {
		ContactRecord record1 = (ContactRecord) o1;
		ContactRecord record2 = (ContactRecord) o2;
		pinyinUtil = new PinyinConverter();
		String str1 = MainActivity.getInitial(pinyinUtil.toPinyin(record1.getName()));
		String str2 = MainActivity.getInitial(pinyinUtil.toPinyin(record2.getName()));
		if (str1.equals(str2)) {
			return 0;
		//首字母是@的排在首位
		} else if (str1.equals("@") || str2.equals("#")) {
			return -1;
		//首字母是#的排在后面
		} else if (str1.equals("#") || str2.equals("@")) {
			return 1;
		}
		return str1.compareTo(str2);
	}

}
