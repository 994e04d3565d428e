package com.mitenex.common.widget.dialog;

import android.content.Context;

/** Builds a MessageDialog; setDefaults() applies the usual settings (closable with back). */
public class DialogBuilder extends MessageDialog {

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setDefaults() {
        setCancelable(true);
        return this;
    }
}
