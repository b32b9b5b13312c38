/*
 * Dialog that shows one image, taken from a Bitmap or else from a drawable resource id, with a
 * delete icon that dismisses it. The constructor only stores its inputs; views are looked up and
 * filled in onCreate, which runs the first time the dialog is shown, and a touch outside cancels
 * it.
 */
package com.valletro.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.core.android.R;

public class ImageDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnCancelListener{

    private Context context;
    private String tag = "ActionDialog";

    private ImageView iv_im;

    private ImageView iv_delete;

    private Bitmap bitmap = null;

    /**
     * -1 means no resource id; it is used only when bitmap is null.
     */
    private int imid = -1;

    private View.OnClickListener onImageClickListener;

    public ImageDialog(Context context, Bitmap bitmap, int imid) {
        super(context, R.style.style_dialog_action);
        this.context = context;
        this.bitmap = bitmap;
        this.imid = imid;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libv3_layout_actiondialog);
        initView();
        initData();
        initListener();
    }


    private void initView(){
        iv_im = (ImageView) findViewById(R.id.action_dialog_im);
        iv_delete = (ImageView) findViewById(R.id.action_dialog_im_delete);
    }

    private void initData(){
        // A non-null bitmap takes priority over imid; with no bitmap and imid -1, the image view
        // keeps whatever the layout gives it.
        if(bitmap != null){
            iv_im.setImageBitmap(bitmap);
        }else if(imid != -1){
            iv_im.setImageResource(imid);
        }
    }

    private void initListener(){
        iv_delete.setOnClickListener(this);
        setOnCancelListener(this);

        // Read only here during onCreate, so setOnImageClickListener must be called before the
        // dialog is first shown to have any effect.
        if(onImageClickListener != null){
            iv_im.setOnClickListener(onImageClickListener);
        }
    }


    public void setOnImageClickListener(View.OnClickListener onImageClickListener){
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is registered with this listener, so this check matches just that
        // view.
        if (v.getId() == R.id.action_dialog_im_delete) {
            dismiss();

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
