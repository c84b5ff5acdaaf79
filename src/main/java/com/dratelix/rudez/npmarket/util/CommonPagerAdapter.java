/*
 * Supplies a ViewPager with a fixed list of fragments and their titles, matched position for
 * position. It also builds custom tab views whose tv_title shows the same title. titles needs at
 * least as many entries as fragments, since getPageTitle and getTabView index it by pager
 * position.
 */
package com.dratelix.rudez.npmarket.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.R;

import java.util.List;

/**
 * Pager of fixed fragments whose tabs are tab_layout_item views (title tv_title, badge tv_red).
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    Context context;
    String[] titles;
    List<Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, Context context, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the layout root's params are ignored until the tab takes
        // the view.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        TextView tv = v.findViewById(R.id.tv_title);
        tv.setText(titles[position]);
        return v;
    }

    public void setTabTextColor(View view, int position, int resColorId) {
        TextView tv = view.findViewById(R.id.tv_title);
        // resColorId is a colour resource id, resolved through the adapter's context. view should
        // be one built by getTabView, since it must contain tv_title.
        tv.setTextColor(context.getResources().getColor(resColorId));
    }
}
