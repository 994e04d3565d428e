/*
 * Shows location names as selectable text rows and highlights the row matching a selected name.
 * The constructor and setSelectedName strip a city suffix from that name through CityNameUtils.
 * bindLocation compares the name with each item's name to pick colors and background. A tap
 * records the item's name and reports its bean to the LocationSelectListener.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitenex.common.util.CityNameUtils;
import com.mitenex.qxdlife.model.LocationBean;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.daldario.R;

import java.util.List;

/**
 * 描述 :地址的适配器
 */

public class LocationAdapter extends RecyclerView.Adapter{

    /**
     * Read when a tap happens; if it is null, a tap only updates selectedName.
     */
    public LocationSelectListener listener;
    private int selectedPosition = -1;
    private Context mContext;
    private List<LocationBean> data;
    /**
     * Starts in suffix-stripped form; a tap replaces it with the raw item name.
     */
    private String selectedName;

    /**
     * These are looked up once in the constructor, so each bind reuses them instead of resolving
     * resources again.
     */
    private final int whiteColor;
    private final int textColor333;
    private final Drawable unselectedBackground;
    private final Drawable selectedBackground;

    public LocationAdapter(Context context, List<LocationBean> data,String selectedName) {
        this.mContext = context;
        this.data = data;
        // 预处理 selectedName
        this.selectedName = CityNameUtils.removeCitySuffix(selectedName);

        // 预缓存颜色和背景资源
        whiteColor = mContext.getResources().getColor(R.color.main_white);
        textColor333 = mContext.getResources().getColor(R.color.color_333333);
        unselectedBackground = mContext.getResources().getDrawable(R.drawable.shape_location_unselected_bg);
        selectedBackground = mContext.getResources().getDrawable(R.drawable.shape_location_selected_bg);
    }
    // 更新 selectedName
    public void setSelectedName(String selectedName) {
        this.selectedName = CityNameUtils.removeCitySuffix(selectedName);
        // 此处不调用 notifyDataSetChanged()
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLocationHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindLocation((LocationHolder) holder,position);
    }

    public LocationHolder createLocationHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(com.juao.qxdpro.R.layout.recycler_location_item, parent, false);
        return new LocationHolder(view);
    }
    /**
     * 绑定数据到ViewHolder
     */
    public void bindLocation(LocationHolder holder, final int position) {
        LocationBean locationBean = data.get(position);
        String name = locationBean.getName();
        // This is an exact equals on the raw item name, so items that share a name are all
        // highlighted.
        boolean isChecked = selectedName.equals(name);

        holder.locationText.setTextColor(isChecked ? whiteColor : textColor333);
        // newDrawable gives each row its own Drawable built from the shared constant state, so one
        // Drawable object is not attached to several views.
        holder.locationText.setBackground((isChecked ? selectedBackground : unselectedBackground).getConstantState().newDrawable());
        // A null or empty name is shown as empty text.
        holder.locationText.setText(TextUtils.isEmpty(name)?"":name);

        // 点击事件
        holder.locationText.setOnClickListener(new ThrottleClickListener("地址选择器") {
            @Override
            public void onThrottledClick(View v) {
                // Setting selectedName does not rebind any rows, so the highlight moves only on
                // the next bind.
                selectedName = name;
                if (listener!=null) {
                    listener.onLocationSelected(v,locationBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list changes order.
        return position;
    }

    static class LocationHolder extends RecyclerView.ViewHolder {

        TextView locationText;

        public LocationHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(com.juao.qxdpro.R.id.text_location);
        }
    }


    public void setOnLocationSelectListener(LocationSelectListener listener) {
        this.listener=listener;
    }

    public interface LocationSelectListener{
        void onLocationSelected(View view, LocationBean locationBean);
    }
}
