/*
 * Converts the Chinese characters in a string to pinyin through pinyin4j and copies characters
 * that have no reading as they are. One shared instance holds a single output format, which the
 * constructor sets once.
 */
package com.ixverex.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 *   汉字 -->拼音 转换器，交给 pinyin4j 完成；不是汉字的字符原样保留
 */

public final class PinyinConverter {

	private static final PinyinConverter INSTANCE = new PinyinConverter();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so each reading is made only of lowercase letters.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	//小写无声调的拼音，多音字取第一个读音，"张三" --> "zhangsan"
	public final String toPinyin(String str) {
		StringBuilder pinyin = new StringBuilder();
		for (char ch : str.toCharArray()) {
			String[] readings;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// The format combination is fixed by the constructor, so this failure is rethrown
				// unchecked rather than declared.
				throw new IllegalStateException(e);
			}
			if (readings != null && readings.length > 0) {
				pinyin.append(readings[0]);
			} else {
				// Characters with no reading are copied unchanged; for example, "Alice" stays
				// "Alice".
				pinyin.append(ch);
			}
		}
		return pinyin.toString();
	}
}
