/*
 * A CountryInfo plus the index letter used for sorting and headers, and pinyin search data that
 * starts as empty strings.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

public class CountryEntry extends CountryInfo {
	public String letter;
	public PinyinInfo pinyinInfo=new PinyinInfo();

	public CountryEntry(String name, String code, String pinyin) {
		super(name, code, pinyin);
	}
}
