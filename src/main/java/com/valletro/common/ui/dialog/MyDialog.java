/*
 * Loading dialog with a fixed style and layout; a touch outside it does not close it, while
 * back-button cancelling is left at Dialog's default.
 */
package com.valletro.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.core.android.R;

/**
 * 加载中的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.style_dialog_action);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libv3_dialog_loading);
    }
}
