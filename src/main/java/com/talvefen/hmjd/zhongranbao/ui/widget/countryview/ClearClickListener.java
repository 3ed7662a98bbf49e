/*
 * Click handler for the clear icon: it empties the search text, re-sorts the activity's full
 * country list with its comparator and hands that list back to the adapter.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.view.View;

import java.util.Collections;

class ClearClickListener implements View.OnClickListener
{

    ClearClickListener(CountryActivity countryactivity)
    {
        activity = countryactivity;
    }

    public void onClick(View view)
    {
        activity.searchEdit.setText("");
        Collections.sort(activity.countries, activity.comparator);
        activity.adapter.setCountries(activity.countries);
    }

    final CountryActivity activity;
}
