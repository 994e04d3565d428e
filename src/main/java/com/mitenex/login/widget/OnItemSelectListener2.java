package com.mitenex.login.widget;

/** Reports the row picked in BottomChooseDialog. */
public interface OnItemSelectListener2 {
    void onItemSelect(BaseDialog dialog, int position);
}
