/*
 * Pairs a tip label with a text field so a form can collect one value under a key chosen by the
 * caller: setTvTips labels the row, setUpLoadKey names it, and getUpLoadVaule reads the current
 * text.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.juao.qxdpro.R;

public class InputItemView extends ConstraintLayout {
    private TextView tipsView;
    private EditText inputEditText;
    private String uploadKey;
    /**
     * Last tip passed to setTvTips, kept so getTip can return it without reading the label; it is
     * null until set.
     */
    private String tip;
    public InputItemView(Context context) {
        this(context, null);
    }
    public InputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.input_tv_and_ev, this);
        tipsView = rootView.findViewById(R.id.tv_input_tips);
        inputEditText = rootView.findViewById(R.id.ev_input);
    }

    public void setTvTips(String content){
        tip = content;
        tipsView.setText(content);
    }

    /**
     * Besides capping the length, this switches the field to the phone input type. Each call
     * replaces the whole filter array, so earlier filters are dropped.
     */
    public void setMaxLength(int maxLength){
        inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getTip(){
        return tip;
    }

    public void setEvHint(String content){
        inputEditText.setHint(content);
    }

    public String getUpLoadKey(){
        return uploadKey;
    }

    public void setUpLoadKey(String key){
        this.uploadKey = key;
    }

    /**
     * Reads the live text on each call, so it reflects any edits made since an earlier read.
     */
    public String getUpLoadVaule(){
        return inputEditText.getText().toString();
    }
}
