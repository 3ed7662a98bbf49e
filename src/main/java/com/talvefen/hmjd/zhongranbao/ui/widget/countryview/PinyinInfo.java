/*
 * Search-only pinyin forms of a name; every field starts as an empty string rather than null.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

public class PinyinInfo {

	/** 整体拼音 */
	public String fullPinyin="";
	/** 缩写，首字母 */
	public String initials="";
	public String alias="";
}
