/*
 * Shows a list of address entries as AddressView rows, filling in name, address, phone and an
 * optional distance line. Taps on a row's navigate and phone buttons go to an
 * AddressActionListener with that row's coordinates or phone number, and are dropped while no
 * listener is set.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.juao.qxdpro.R;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.widget.AddressView;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private Context mContext;
    private List<ProductDetailData.ItemInfoAddress> data;
    /**
     * Public and may stay null; both click paths check it before calling.
     */
    public AddressActionListener addressListener;

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it.
     */
    public AddressAdapter(Context context, List<ProductDetailData.ItemInfoAddress> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public  AddressAdapter.AddressViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.recycler_address_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressAdapter.AddressViewHolder holder, int position) {
        // Every field, distance included, is set on each bind, so a recycled row never keeps text
        // from an earlier item.
        final ProductDetailData.ItemInfoAddress addressItem = data.get(position);
        holder.addressView.setName(addressItem.getName());
        holder.addressView.setDetail(addressItem.getAddress());
        holder.addressView.setPhone(addressItem.getMobile());
        String distance = addressItem.getDistance();
        // A distance of "2.5" shows as 距您直线距离2.5km; a null or empty distance clears the line.
        if (!TextUtils.isEmpty(distance)) {
            holder.addressView.setDistance("距您直线距离" + distance +"km");
        } else {
            holder.addressView.setDistance("");
        }
        // A fresh listener is attached on each bind so it captures this row's item, replacing
        // whatever listener the recycled view held before.
        holder.addressView.setOnAddressViewClickListener(new AddressView.OnAddressViewClickListener() {
            @Override
            public void onNavigateClick() {
                Logger.log(addressItem.getAddress());
                if (addressListener != null) {
                    addressListener.onAddressMapClick(addressItem.getLat(), addressItem.getLng());
                }
            }

            @Override
            public void onPhoneClick() {
                Logger.log(addressItem.getMobile());
                if (addressListener != null) {
                    addressListener.onAddressCallClick(addressItem.getMobile());
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<ProductDetailData.ItemInfoAddress> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        AddressView addressView;
        public AddressViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.addressView);
        }
    }

    public void setAddressListener(AddressActionListener addressListener) {
        this.addressListener = addressListener;
    }

    public interface AddressActionListener{
        void  onAddressMapClick(String lat, String lng);
        void  onAddressCallClick(String mobile);
    }
}
