/*
 * Shows one message in a styled dialog and closes when its button is pressed. The text is kept
 * from the constructor and put into the layout's text view in onCreate, which runs when the dialog
 * is first shown.
 */
package com.valletro.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.core.android.R;

/**
 * 提示对话框：显示消息，点击按钮关闭
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private String message;

    public HintDialog(Context context, String message) {
        super(context, R.style.style_dialog_action);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libv3_dialog_hint);
        ((TextView) findViewById(R.id.hint_dialog_tv)).setText(message);
        findViewById(R.id.hint_dialog_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
