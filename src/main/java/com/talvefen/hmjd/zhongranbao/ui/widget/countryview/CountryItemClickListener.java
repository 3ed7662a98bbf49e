/*
 * Handles a tap on a country row: it works out which entry was tapped and saves its code and name
 * to preferences under "area_code" and "area_name". It then returns them to the caller as
 * "countryName" and "countryNumber" extras with RESULT_OK, and closes the activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talvefen.hmjd.zhongranbao.ui.activity.RegisterChooseActivity_;
import com.talvefen.sdk.util.PreferenceUtil;

import java.util.ArrayList;

class CountryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    CountryItemClickListener(CountryActivity countryactivity)
    {
        activity = countryactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        String name;
        String code;
        String key = this.activity.searchEdit.getText().toString();
        // While a key is present the list shows filtered rows, so running the same filter on the
        // full list with the current key rebuilds that list in the same order, and the tapped
        // position indexes it correctly.
        if (key.length() > 0){
            // The cast holds because filter always builds an ArrayList.
            ArrayList<CountryEntry> countryList = (ArrayList<CountryEntry>) this.activity.pinyinFilter.filter(key, this.activity.countries);
            name = countryList.get(position).name;
            code = countryList.get(position).code;
        } else{
            // With no key the adapter shows the full countries list itself, so the position
            // indexes it directly.
            name = this.activity.countries.get(position).name;
            code = this.activity.countries.get(position).code;
        }

        PreferenceUtil.putString(activity.getApplicationContext(), "area_code", code);
        PreferenceUtil.putString(activity.getApplicationContext(), "area_name", name);

        Intent intent = new Intent();
        intent.setClass(this.activity, RegisterChooseActivity_.class);
        intent.putExtra("countryName", name);
        intent.putExtra("countryNumber", code);
        this.activity.setResult(Activity.RESULT_OK, intent);
        Log.e(activity.TAG, "countryName: + " + name + "countryNumber: " + code);
        this.activity.finish();
    }

    final CountryActivity activity;
}
