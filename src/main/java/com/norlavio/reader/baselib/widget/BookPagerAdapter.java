/*
 * Keeps an ordered list of fragments for the pager: addFragment appends one and tells the pager to
 * refresh, while getItem and getCount read that same list, so a fragment's page index is its place
 * in the order of adding.
 */
package com.norlavio.reader.baselib.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, in the order they are added.
 */
public class BookPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public BookPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Without this call an attached pager would keep the old count and never show the new
        // page.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
