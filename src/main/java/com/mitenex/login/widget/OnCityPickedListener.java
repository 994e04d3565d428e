package com.mitenex.login.widget;

/** Reports the province, city and district picked in BottomCityPickerDialog. */
public interface OnCityPickedListener {
    void onCityPicked(BaseDialog dialog, int provinceIndex, int cityIndex, int areaIndex);
}
