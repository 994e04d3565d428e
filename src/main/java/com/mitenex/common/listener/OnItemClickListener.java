/*
 * Callback for a click on an item view at a given position.
 */
package com.mitenex.common.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
