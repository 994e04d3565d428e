package com.mitenex.login.widget;

/** Reports the province and the city picked in BottomCityDialog. */
public interface OnItemSelectListener {
    void onItemSelect(BaseDialog dialog, int provinceIndex, int cityIndex);
}
