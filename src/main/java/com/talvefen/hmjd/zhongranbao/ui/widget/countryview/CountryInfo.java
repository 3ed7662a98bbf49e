/*
 * Holds a country's name, dialing code, pinyin and flag, plus cleanCode: the code without hyphens
 * or whitespace, e.g. "+1-242" becomes "+1242", or null for a null code.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.graphics.drawable.Drawable;

public class CountryInfo {
	public String name;
	public String code;
	public String pinyin;
	public Drawable flag;
	public String cleanCode;

	public CountryInfo(String name, String code, String pinyin) {
		super();
		this.name = name;
		this.code = code;
		this.pinyin = pinyin;
		if (code != null) {
			this.cleanCode = code.replaceAll("\\-|\\s", "");
		}
	}
}
