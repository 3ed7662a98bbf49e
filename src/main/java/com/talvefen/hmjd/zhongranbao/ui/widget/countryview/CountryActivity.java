/*
 * Country picker screen: it reads a resource string array of "name*code" items and turns each into
 * a CountryEntry with a pinyin form and an index letter. It sorts them by letter and shows them in
 * a ListView with a letter side bar and a search box. onCreate must run initViews before
 * initListeners and loadCountries, because both use the views, list, comparator, filter and
 * adapter that initViews creates. Those fields are package-visible and shared with the separate
 * listener classes, which read and change them directly.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends Activity implements View.OnClickListener {
    String TAG = "CountryActivity";
    EditText searchEdit;
    ImageView clearButton;
    ListView listView;
    CountryAdapter adapter;

    /**
     * The full list in sorted order; the adapter holds this same list object whenever no search
     * key is active, and the listeners index into it by row position.
     */
    List<CountryEntry> countries;

    CountryComparator comparator;
    CountryFilter pinyinFilter;
    private PinyinHelper pinyinHelper;
    private SideBar sideBar;
    private TextView dialogView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.coogame_country);

        initViews();
        initListeners();

        loadCountries();
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.country_et_search);
        listView = (ListView) findViewById(R.id.country_lv_list);
        clearButton = (ImageView) findViewById(R.id.country_iv_cleartext);
        TextView title = (TextView) findViewById(R.id.header_title);

        // The back button's id comes from a library's R class; a click reaches this activity's
        // onClick, which finishes without setting a result.
        ImageButton left = (ImageButton) findViewById(com.jph.takephoto.R.id.left);
        left.setOnClickListener(this);
        title.setText(getString(R.string.title_bar_text_choose_contury));

        dialogView = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setDialogView(dialogView);

        // Starts empty and is filled by loadCountries; the adapter created below keeps a reference
        // to this same object, not a copy.
        countries = new ArrayList<CountryEntry>();

        comparator = new CountryComparator();
        pinyinFilter = new CountryFilter();
        pinyinHelper = new PinyinHelper();

        Collections.sort(countries, comparator);

        adapter = new CountryAdapter(this, countries);

        listView.setAdapter(adapter);
    }

    private void initListeners() {
        clearButton.setOnClickListener(new ClearClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        sideBar.setOnSelectListener(new SectionSelectListener(this));
        listView.setOnItemClickListener(new CountryItemClickListener(this));
    }

    /**
     * Each array item must contain a '*' between name and code; an item without one makes split[1]
     * throw ArrayIndexOutOfBoundsException and aborts onCreate.
     */
    private void loadCountries() {
        Configuration config = getResources().getConfiguration();
        // The value read is the locale's country code, and it is used only in the log line.
        String language = config.locale.getCountry();

        Log.i(TAG, "Language:" + language);

        String[] countryData = getResources().getStringArray(R.array.country_code_list);

        for (String data : countryData) {
            String[] split = data.split("\\*");
            String countryName = split[0];
            String countryCode = split[1];

            String pinyin = pinyinHelper.toPinyin(countryName);

            CountryEntry countryEntry = new CountryEntry(countryName, countryCode, pinyin);

            // The index letter comes from the first character of the pinyin: a pinyin starting
            // with 'z' gives "Z", and one starting with a non-letter gives "#". Null is returned
            // only for a null or blank pinyin, and in that case the raw name is tried instead.
            String initialLetter = pinyinFilter.getInitialLetter(pinyin);

            if (initialLetter == null) {
                initialLetter = pinyinFilter.getInitialLetter(countryName);
            }

            countryEntry.letter = initialLetter;
            countries.add(countryEntry);
        }

        // Sorting after all entries are added groups equal letters together, which the adapter's
        // section headers rely on.
        Collections.sort(countries, comparator);

        // Passing the same list object again still calls notifyDataSetChanged, so the ListView
        // redraws with the loaded entries.
        adapter.setCountries(countries);

        Log.e(TAG, "countryList.size:" + countries.size());
    }

    /**
     * Returns true when the locale's language code ends with "zh", as it does for Chinese locales.
     */
    private boolean isChinese() {
        Configuration config = getResources().getConfiguration();
        String language = config.locale.getLanguage();

        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the back button is registered with this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
