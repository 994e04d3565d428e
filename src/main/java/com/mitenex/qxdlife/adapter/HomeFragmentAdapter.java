/*
 * Feeds a view pager with caller-supplied fragments, one per home category, using the category
 * titles as page titles.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitenex.qxdlife.model.HomeCategory;

import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> fragments;
    private List<HomeCategory> categories;

    public HomeFragmentAdapter(List<Fragment> fragments,List<HomeCategory> categories, FragmentManager fm, Context context){
        super(fm);
        this.mContext=context;
        this.fragments=fragments;
        this.categories=categories;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment by this id. Because the id is the fragment's
        // hashCode, a new fragment instance at the same position gets a fresh tag instead of
        // reusing the cached one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        // The page count comes from categories, so fragments must hold at least as many entries or
        // getItem throws.
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }
}
