/*
 * Shows a list of categories as rows with a name, a check icon and a tap target, and highlights
 * the row whose name equals the selected name. Selection is matched by name string, not by
 * position or id, so two categories with the same name would both appear selected. Taps go through
 * ThrottleClickListener, store the tapped name and report its name and id to the listener. Only
 * setSelectedName triggers a redraw of the rows.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.widget.ThrottleClickListener;

import java.util.List;

//类型适配器
public class CategoryAdapter extends RecyclerView.Adapter {
   private List<CategoryItemBean> data;

   private Context mContext;
   /**
    * Compared with each row's name through equals, so it must not be null; the constructor and
    * setSelectedName store whatever they are given.
    */
   private String selectedName = "";
   public OnTypeSelectListener typeListener;

   @Override
   public long getItemId(int position) {
      return position;
   }

   public interface OnTypeSelectListener {
      void onSelect(String type, String id);
   }

   public CategoryAdapter(Context context, List<CategoryItemBean> data, String selectName) {
      mContext = context;
      this.data = data;
      this.selectedName = selectName;
   }


   /**
    * The second argument is the view type passed on from onCreateViewHolder, not a position; every
    * row uses the same layout.
    */
   public CategoryAdapter.CategoryViewHolder createItemViewHolder(ViewGroup parent, int position) {
      View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_type_item, parent, false);
      return new CategoryViewHolder(v);
   }

   public void bindItem(CategoryAdapter.CategoryViewHolder viewHolder, int position) {
      final CategoryItemBean bean = data.get(position);
      final String name = bean.getName();
      viewHolder.nameText.setText(name);
      //判断选中的状态
      final boolean isSelected = selectedName.equals(name);
      viewHolder.nameText.setTextColor(mContext.getResources()
              .getColor(isSelected ? com.daldario.R.color.color_FD2E28 : com.daldario.R.color.color_333333));
      viewHolder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

      // A new listener is set on each bind so it captures this row's name and bean. Setting
      // selectedName here does not redraw, so the highlight colours change only on the next bind.
      viewHolder.parentLayout.setOnClickListener(new ThrottleClickListener("type 选择") {
         @Override
         public void onThrottledClick(View v) {
            selectedName = name;
            if (typeListener != null) {
               typeListener.onSelect(name, bean.getId());
            }
            Logger.log(name);
         }
      });
   }

   @Override
   public int getItemCount() {
      return data.size();
   }

   /**
    * Replaces the selection and rebinds all rows, so the previous highlight clears and the new one
    * appears.
    */
   public void setSelectedName(String selectedName) {
      this.selectedName = selectedName;
      notifyDataSetChanged();
   }

   public void setOnTypeSelectListener(OnTypeSelectListener typeListener) {
      this.typeListener = typeListener;
   }

   static class CategoryViewHolder extends RecyclerView.ViewHolder {
      TextView nameText;
      ImageView checkIcon;
      RelativeLayout parentLayout;

      public CategoryViewHolder(View itemView) {
         super(itemView);
         nameText = itemView.findViewById(com.daldario.R.id.tv_name);
         checkIcon = itemView.findViewById(R.id.iv_red_check);
         parentLayout = itemView.findViewById(R.id.rl_parent);
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((CategoryViewHolder) holder, position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemViewHolder(parent, viewType);
   }
}
