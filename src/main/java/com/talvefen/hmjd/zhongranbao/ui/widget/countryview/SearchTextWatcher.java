/*
 * Re-filters the country list after every edit of the search box. The clear icon shows only while
 * text is present, a non-empty key swaps the adapter to a filtered list, an empty key restores the
 * full list, and the list scrolls back to the top.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher
{

    SearchTextWatcher(CountryActivity countryactivity)
    {
        activity = countryactivity;
    }

    public void afterTextChanged(Editable s)
    {
        String key = activity.searchEdit.getText().toString();
        ArrayList result;
        if (key.equals(""))
        {
            activity.clearButton.setVisibility(View.INVISIBLE);
        } else
        {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        if (key.length() > 0)
        {
            // The full countries list is always the filter source, so both narrowing and widening
            // a key work from scratch.
            result = (ArrayList) activity.pinyinFilter.filter(key, activity.countries);
            activity.adapter.setCountries(result);
        } else
        {
            activity.adapter.setCountries(activity.countries);
        }
        activity.listView.setSelection(0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    final CountryActivity activity;
}
