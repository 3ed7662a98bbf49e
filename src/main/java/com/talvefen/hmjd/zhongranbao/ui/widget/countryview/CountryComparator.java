/*
 * Orders country entries by index letter alone: "@" first, "#" last, and other letters by
 * String.compareTo. Equal letters compare as 0, so the stable Collections.sort keeps entries that
 * share a letter in their insertion order.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import java.util.Comparator;

public class CountryComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        CountryEntry countryInfo1 = (CountryEntry) o1;
        CountryEntry countryInfo2 = (CountryEntry) o2;
        return compareCountries(countryInfo1, countryInfo2);
    }

    public int compareCountries(CountryEntry s1, CountryEntry s2) {
        if (s1.letter.equals(s2.letter)) {
            return 0;
        } else if (s1.letter.equals("@") || s2.letter.equals("#")) {
            return -1;
        } else if (s1.letter.equals("#") || s2.letter.equals("@")) {
            return 1;
        } else {
            return s1.letter.compareTo(s2.letter);
        }
    }
}
