/*
 * Gives every RecyclerView item the same dp spacing on its left, right and bottom, and adds it on
 * top only for the first adapter position.
 */
package com.mitenex.qxdlife.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitenex.qxdlife.util.DisplayUtil;

/**
 * description ：设置间隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    public SpacingItemDecoration(int space){
        spacing = DisplayUtil.dipToPx(space);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        outRect.right = spacing;
        outRect.left = spacing;
        // 添加头部间隔
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
