/*
 * Jumps the list to the first entry of the touched side-bar letter, passing its first character as
 * the section; a result of -1 leaves the list unmoved.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget.countryview;

class SectionSelectListener implements SideBar.SectionListener
{

    SectionSelectListener(CountryActivity countryactivity)
    {
        activity = countryactivity;
    }

    public void onSectionChanged(String s)
    {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1)
        {
            activity.listView.setSelection(position);
        }
    }

    final CountryActivity activity;
}
