/*
 * Feeds a ViewPager from a fragment list and a title array that must line up index by index; the
 * page count follows the list's size alone. getTabView builds custom tab views with the tv_red
 * badge hidden, and setTabTextColor recolours the title of one of them. The caller keeps these tab
 * views, since the adapter does not store them.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;

import java.util.List;

/**
 * Pages of fragments with titles; getTabView gives a tab with tv_title and the badge tv_red.
 */
public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final String[] titles;
    private final List<Fragment> fragments;

    public CommonFragmentStatePagerAdapter(FragmentManager fm, Context context, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        // The list is stored by reference rather than copied, so a change the caller makes later
        // alters the pages the pager sees.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned every time; FragmentStatePagerAdapter may destroy
        // its state and ask for it again when the page is far away.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There must be at least as many titles as fragments, or this lookup goes past the end of
        // the array.
        return titles[position];
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(titles[position]);
        view.findViewById(R.id.tv_red).setVisibility(View.GONE);
        return view;
    }

    public void setTabTextColor(View view, int position, int colorRes) {
        MiscUtil.setTextColer((TextView) view.findViewById(R.id.tv_title), context, colorRes);
    }
}
