/*
 * Derives the upper-case index letter for a name or its pinyin, and filters a country list by a
 * search key. Keys beginning with a digit, '+' or '/' are matched against each entry's cleanCode
 * or as a substring of the name. Other keys are matched case-insensitively against the name, the
 * space-free pinyin, and the PinyinInfo full pinyin and initials. Results keep the input order and
 * come back in a new list.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountryFilter {

	PinyinHelper pinyinHelper;
	String chineseRegex = "[\\u4E00-\\u9FA5]+";

	public CountryFilter() {
		pinyinHelper = PinyinHelper.getInstance();
	}

	/**
	 * Converts the name to pinyin first and gives "#" for a null name; if toPinyin returns an
	 * empty string, substring throws.
	 */
	public String getIndexLetter(String name) {

		String letter = "#";
		if (name != null) {
			String pinyin = pinyinHelper.toPinyin(name);
			String first = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

			// 正则表达式，判断首字母是否是英文字母
			if (first.matches("[A-Z]")) {
				letter = first.toUpperCase(Locale.CHINESE);
			}
		}

		return letter;
	}

	/**
	 * 	获取名称首字母，非英文字母时返回"#"
	 * @param pinyinName
	 * @return
	 */
	public String getInitialLetter(String pinyinName) {

		String letter = null;
		// A null or blank input returns null so the caller can fall back to another string; any
		// other input gives at least "#".
		if (pinyinName != null && !"".equals(pinyinName.trim())) {
			letter = "#";
			pinyinName = pinyinName.trim();
			// Example: " beijing" trims to "beijing", whose first character upper-cases to "B".
			String first = pinyinName.substring(0, 1).toUpperCase(Locale.CHINESE);

			// 正则表达式，判断首字母是否是英文字母
			if (first.matches("[A-Z]")) {
				letter = first.toUpperCase(Locale.CHINESE);
			}
		}

		return letter;
	}

	public List<CountryEntry> filter(String s, List<CountryEntry> countryEntryList) {

		List<CountryEntry> countries = new ArrayList<CountryEntry>();
		Matcher mc = Pattern.compile("^([0-9]|[/+]).*").matcher(s);

		if (mc.matches()) {
			// Strips hyphens and whitespace, so "+1 - 242" becomes "+1242", which is compared with
			// cleanCode stripped the same way.
			String cleanKey = s.replaceAll("\\-|\\s", "");
			for (CountryEntry c : countryEntryList) {
				// cleanCode is null only when code was null, so entries without a code never match
				// here.
				if (c.name != null && c.cleanCode != null) {
					// The name test uses the raw key and is case-sensitive.
					if (c.cleanCode.contains(cleanKey) || c.name.contains(s)) {
						// Skips an entry already in the result, which matters only if the source
						// list holds the same entry twice.
						if (!countries.contains(c))
							countries.add(c);
					}
				}
			}
		} else {
			for (CountryEntry c : countryEntryList) {
				if (c.code != null && c.name != null) {
					// Both sides are lower-cased with the Chinese locale; spaces are removed from
					// the pinyin, so the key "ab" matches the pinyin "a b".
					if (c.name.toLowerCase(Locale.CHINESE).contains(s.toLowerCase(Locale.CHINESE)) ||
							c.pinyin.toLowerCase(Locale.CHINESE).replace(" ", "").contains(s.toLowerCase(Locale.CHINESE)) ||
							c.pinyinInfo.fullPinyin.toLowerCase(Locale.CHINESE).contains(s.toLowerCase(Locale.CHINESE)) ||
							c.pinyinInfo.initials.toLowerCase(Locale.CHINESE).contains(s.toLowerCase(Locale.CHINESE))) {
						if (!countries.contains(c))
							countries.add(c);
					}
				}
			}
		}

		return countries;
	}
}
