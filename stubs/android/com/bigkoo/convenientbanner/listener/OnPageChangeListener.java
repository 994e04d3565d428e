// Stand-in for ConvenientBanner's page listener (com.bigkoo.convenientbanner.listener.OnPageChangeListener),
// which no registry serves. onPageSelected gets the data index of the page now shown.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
