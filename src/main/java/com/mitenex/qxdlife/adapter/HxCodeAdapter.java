/*
 * Lists redemption codes, each as a numbered row with the code text and a small QR image made from
 * it. A code whose isHx value is "0" is drawn as usable; any other value, null included, greys the
 * row, strikes the text through, dims the QR and shows the used mark. Tapping a row opens a
 * preview of its code whether or not it is used.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.DensityUtil2;
import com.mitenex.common.zxing.encode.QrCodeEncoder;
import com.mitenex.qxdlife.model.HxCodeData;
import com.daldario.R;

import java.util.List;

public class HxCodeAdapter extends RecyclerView.Adapter<HxCodeAdapter.HxCodeViewHolder> {

    private Context mContext;
    private List<HxCodeData> data;
    /**
     * Both colors are resolved once in the constructor and reused on every bind.
     */
    private final int grayColor;
    private final int darkColor;

    public HxCodeAdapter(Context context, List<HxCodeData> data) {
        mContext = context;
        this.data = data;
        grayColor = mContext.getResources().getColor(R.color.color_999999);
        darkColor = mContext.getResources().getColor(R.color.color_333333);
    }

    @Override
    public  HxCodeAdapter.HxCodeViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View codeItemView = LayoutInflater.from(mContext)
                .inflate(com.juao.qxdpro.R.layout.recycler_code_item, parent, false);
        return new HxCodeViewHolder(codeItemView);
    }

    @Override
    public void onBindViewHolder(final HxCodeAdapter.HxCodeViewHolder holder, int position) {
        // The list must not be null; the item's code feeds the QR image, the visible text and the
        // preview.
        final HxCodeData codeData = data.get(position);
        //能用
        if ("0".equals(codeData.getIsHx())) {
            // Clears only the strike-through bit, since a recycled row may still carry it; the
            // used branch instead replaces the paint's whole flag set with strike-through plus
            // anti-alias.
            holder.codeText.setPaintFlags(holder.codeText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.usedImage.setVisibility(View.INVISIBLE);
            holder.codePicImage.setAlpha(1f);
            holder.codeText.setTextColor(darkColor);
            holder.numberText.setTextColor(darkColor);
            // Each branch sets every styled property, so nothing from a recycled row's earlier
            // state carries over.
            holder.container.setBackground(holder.container.getContext().getDrawable(com.juao.qxdpro.R.drawable.shape_code_usefull_bg));
        } else {
            //不可用，划线并变灰色
            holder.codeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.usedImage.setVisibility(View.VISIBLE);
            holder.codePicImage.setAlpha(0.3f);
            holder.codeText.setTextColor(grayColor);
            holder.numberText.setTextColor(grayColor);
            holder.container.setBackground(holder.container.getContext().getDrawable(com.juao.qxdpro.R.drawable.shape_code_used_bg));

        }
        //用图片显示二维码
        try {
            // The QR bitmap is 30dp square. If encoding throws, the error is dropped and the image
            // view is cleared.
            Bitmap bitmap =  QrCodeEncoder.createQrCode(codeData.getCode(), DensityUtil2.dpToPx(mContext, 30F), DensityUtil2.dpToPx(mContext, 30F));
            holder.codePicImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            holder.codePicImage.setImageBitmap(null);
        }
        // Numbering is one-based: position 2 shows 券号3：.
        holder.codeText.setText(codeData.getCode());
        holder.numberText.setText("券号" + (position+1) + "：");
        // The click listener is rebuilt on each bind so it holds this row's code.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openCodePreview(codeData.getCode());
            }
        });

    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class HxCodeViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView numberText;
        TextView codeText;
        ImageView codePicImage;
        ImageView usedImage;
        public HxCodeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(com.juao.qxdpro.R.id.cl_bg);
            numberText = itemView.findViewById(com.juao.qxdpro.R.id.tv_num);
            codeText = itemView.findViewById(com.juao.qxdpro.R.id.tv_code);
            codePicImage = itemView.findViewById(com.juao.qxdpro.R.id.iv_code_pic);
            usedImage = itemView.findViewById(com.juao.qxdpro.R.id.iv_used);
        }
    }

}
