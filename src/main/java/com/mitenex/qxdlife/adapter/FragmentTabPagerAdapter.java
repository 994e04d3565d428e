/*
 * Feeds a ViewPager with pages from a fragment list and tab titles from a parallel title list. The
 * page count comes from the titles, so both lists must be the same length.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

//Fragment 适配器
public class FragmentTabPagerAdapter extends FragmentPagerAdapter {
   private List<Fragment> fragments;
   private List<String> titles;
   private Context mContext;

   public FragmentTabPagerAdapter(List<Fragment> fragments, List<String> titles,
                                  FragmentManager fm, Context context) {
      super(fm);
      mContext = context;
      this.fragments = fragments;
      this.titles = titles;
   }


   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   public int getCount() {

      return titles.size();
   }

   public CharSequence getPageTitle(int position) {
      return titles.get(position);
   }

   @Override
   public long getItemId(int position) {
      // FragmentPagerAdapter tags each fragment with this id, so a different fragment object at
      // the same position gets a new tag instead of reusing the old one.
      return fragments.get(position).hashCode();
   }

   @Override
   public int getItemPosition(Object object) {
      // Reporting every page as gone makes notifyDataSetChanged rebuild all pages.
      return POSITION_NONE;
   }
}
