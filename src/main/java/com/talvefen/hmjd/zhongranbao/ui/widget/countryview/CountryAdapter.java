/*
 * List adapter that renders each CountryEntry as a row with its name and code, and shows a letter
 * header on the first row of each run of entries sharing an index letter. Its section indexer
 * treats a section as the character code of an index letter. getSectionForPosition returns the
 * entry's first letter character, and getPositionForSection finds the first entry whose letter
 * starts with that character. The shown list is replaced wholesale through setCountries, and a
 * null list becomes an empty one.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ListView 适配器
 */
public class CountryAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference, not copied; callers pass in either the activity's full list or a filtered
     * list from CountryFilter.
     */
    private List<CountryEntry> countries;
    LayoutInflater inflater;
    private Context context;

    public CountryAdapter(Context context, List<CountryEntry> countries) {
        this.context = context;
        if (countries == null) {
            this.countries = new ArrayList<CountryEntry>();
        } else {
            this.countries = countries;
        }
    }

    @Override
    public int getCount() {
        return this.countries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        CountryEntry mContent = this.countries.get(position);

        ViewHolder holder;

        // Inflates and caches the three text views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.coogame_country_item, null);
            holder.catalogView = (TextView) view.findViewById(R.id.country_catalog);
            holder.nameView = (TextView) view.findViewById(R.id.country_name);
            holder.numberView = (TextView) view.findViewById(R.id.country_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 当前位置等于通过该位置获取首字母的Char() asc码所在的位置时显示分类标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: with letters A, A, B, position 2 maps to section 'B', whose first position
            // is 2, so its header shows; position 1 maps back to 0 and hides it. This works only
            // while equal letters sit next to each other.
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(mContent.letter);
        } else {
            // GONE rather than INVISIBLE, so a recycled row that had a header gives up that space.
            holder.catalogView.setVisibility(View.GONE);
        }

        holder.nameView.setText(countries.get(position).name);
        holder.numberView.setText(countries.get(position).code);
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // '*' is the side bar's top label and always maps to the first row.
        if (section == '*'){
            return 0;
        }

        for (int i = 0; i < getCount(); i++) {
            String letter = countries.get(i).letter;
            // Letters are compared upper-cased; CountryFilter already produces upper-case letters
            // or "#".
            char firstChar = letter.toUpperCase(java.util.Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no entry has that letter; SectionSelectListener ignores it.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code, e.g. letter "B" gives 66.
        return countries.get(position).letter.charAt(0);
    }

    public void setCountries(List<CountryEntry> countries) {
        if (countries == null) {
            this.countries = new ArrayList<CountryEntry>();
        } else {
            this.countries = countries;
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        public TextView catalogView;
        public TextView nameView;
        public TextView numberView;
    }
}
