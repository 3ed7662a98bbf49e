/*
 * Checks CountryFilter against a small list whose pinyin comes from PinyinHelper. A query matches
 * by a Chinese name fragment, by pinyin in any letter case, or by dialling code, and matches keep
 * the input order. getIndexLetter gives the upper-case initial of the pinyin, or "#" for text with
 * none.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The country search: by name, by pinyin and by dialling code; the index letter from pinyin. */
public class CountryFilterTest {

    private final PinyinHelper pinyin = new PinyinHelper();
    private final CountryFilter filter = new CountryFilter();

    private CountryEntry entry(String name, String code) {
        // Takes the pinyin from the same helper the app uses, so the pinyin queries match what the
        // real entries hold.
        return new CountryEntry(name, code, pinyin.toPinyin(name));
    }

    private String names(List<CountryEntry> entries) {
        List<String> names = new ArrayList<>();
        for (CountryEntry e : entries) {
            names.add(e.name);
        }
        return names.toString();
    }

    @Test
    public void searchMatchesNamePinyinAndCode() {
        List<CountryEntry> all = Arrays.asList(entry("中国", "86"), entry("德国", "49"), entry("日本", "81"), entry("中国香港", "852"));
        // "国" appears in three names, and they come back in list order.
        assertEquals("[中国, 德国, 中国香港]", names(filter.filter("国", all)));
        assertEquals("[中国, 中国香港]", names(filter.filter("zhongguo", all)));
        assertEquals("[日本]", names(filter.filter("RiBen", all)));
        // "86" finds only 86 and not 852, while "85" finds 852.
        assertEquals("[中国]", names(filter.filter("86", all)));
        assertEquals("[中国香港]", names(filter.filter("85", all)));
        assertEquals("Z", filter.getIndexLetter("中国"));
        assertEquals("#", filter.getIndexLetter("123"));
    }
}
