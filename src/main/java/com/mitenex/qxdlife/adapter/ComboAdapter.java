/*
 * Shows product combos as text options, the selected one in purple and the rest in grey. A
 * throttled tap first tells the ComboSelectListener, then makes that combo the selection and
 * redraws every row so the old choice turns grey. The last item is inflated from a separate layout
 * but binds through the same holder.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.daldario.R;

import java.util.List;

public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ComboViewHolder> {

    private Context mContext;
    private List<ProductDetailData.ItemInfoCombo> data;
    public ComboSelectListener listener;
    /**
     * View types: the last position gets TYPE_SPACE, every other position TYPE_ITEM.
     */
    private int TYPE_ITEM = 0;
    private int TYPE_SPACE = 1;
    private String selectedItemId = "";
    private final int selectedColor;
    private final int normalColor;

    /**
     * selectedInit must not be null, because binding calls equals on it; an id that matches no
     * combo leaves every row grey.
     */
    public ComboAdapter(Context context, List<ProductDetailData.ItemInfoCombo> data, String selectedInit) {
        mContext = context;
        this.data = data;
        this.selectedItemId = selectedInit;
        // Both colors are resolved once here rather than on each bind.
        selectedColor = mContext.getResources().getColor(R.color.color_963DFE);
        normalColor = mContext.getResources().getColor(R.color.color_999999);
    }

    @Override
    public ComboAdapter.ComboViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (TYPE_SPACE == viewType) {
            view = LayoutInflater.from(mContext)
                    .inflate(com.juao.qxdpro.R.layout.recycler_combos_space_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext)
                    .inflate(com.juao.qxdpro.R.layout.recycler_combos_item, parent, false);
        }
        return new ComboViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ComboAdapter.ComboViewHolder holder, int position) {
        final  ProductDetailData.ItemInfoCombo itemInfo= data.get(position);
        holder.comboText.setText(itemInfo.getItemRemark());
        holder.comboText.setTextColor(selectedItemId.equals(itemInfo.getItemId()) ? selectedColor : normalColor);
        holder.comboText.setOnClickListener(new ThrottleClickListener("套餐选择") {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onComboSelected(v, itemInfo);
                }
                // The listener sees the tap before the selection changes; a full refresh is needed
                // because the previously selected row must be redrawn too.
                selectedItemId = itemInfo.getItemId();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ComboViewHolder extends RecyclerView.ViewHolder {
        TextView comboText;
        public ComboViewHolder(View itemView) {
            super(itemView);
            // Both item layouts must contain tv_combos, since this one holder serves both view
            // types.
            comboText = itemView.findViewById(com.juao.qxdpro.R.id.tv_combos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three combos, positions 0 and 1 use the item layout and position 2 the space
        // layout; a single combo gets the space layout.
        if (position == (data.size() - 1)) {
            return TYPE_SPACE;
        }
        return TYPE_ITEM;
    }

    public interface ComboSelectListener {
        void onComboSelected(View view, ProductDetailData.ItemInfoCombo combo);
    }

    public void setData(List<ProductDetailData.ItemInfoCombo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(ComboSelectListener listener) {
        this.listener = listener;
    }
}
