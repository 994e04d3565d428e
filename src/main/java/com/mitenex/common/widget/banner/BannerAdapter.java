package com.mitenex.common.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for banners: each page's view comes from a fresh BannerViewFactory made by the
 * creator. When looping (and with more than one item) the pages repeat LOOP_TIMES times, so a
 * pager started in the middle can be swiped either way; positions given to the factory are real.
 */
public class BannerAdapter<T> extends PagerAdapter {

    /** How often the items repeat while looping. */
    static final int LOOP_TIMES = 300;

    public interface BannerViewFactory<T> {
        View createView(Context context);

        void bindView(View view, int position, T data);
    }

    public interface FactoryCreator<T> {
        BannerViewFactory<T> create();
    }

    private final FactoryCreator<T> creator;
    private List<T> datas = new ArrayList<>();
    private boolean canLoop = true;

    public BannerAdapter(FactoryCreator<T> creator) {
        this.creator = creator;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            notifyDataSetChanged();
        }
    }

    boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    /** Number of real items. */
    public int getRealCount() {
        return datas.size();
    }

    /** The real item index of a pager position. */
    public int toRealPosition(int position) {
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    @Override
    public int getCount() {
        return isLooping() ? datas.size() * LOOP_TIMES : datas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = toRealPosition(position);
        BannerViewFactory<T> factory = creator.create();
        View view = factory.createView(container.getContext());
        factory.bindView(view, real, datas.get(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are rebuilt whenever the data or the looping changes
        return POSITION_NONE;
    }
}
