/*
 * Bottom bar of the reading page with three buttons: contents, day/night mode and notes. Each tap
 * is forwarded to a ReadPageButtomBarListener. initView reads the day and night colours from XML
 * attributes, inflates the bar and wires the clicks. The mode button flips the day flag, tells the
 * listener the new value, then repaints through changeView. setDay repaints without calling the
 * listener.
 */
package com.renmelin.kxx.single.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelin.kxx.single.R;

public class ReadPageButtomBarLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Shared by all instances and rewritten on each global layout, so it holds the height of
     * whichever bar laid out last. It stays 0 until the first layout.
     */
    public static int height = 0;
    // Ctl
    private Context context;
    // UI
    private LinearLayout ll_main;
    private LinearLayout ll_catlog;
    private LinearLayout ll_statues;
    private LinearLayout ll_note;
    private ImageView iv_catlog;
    private ImageView iv_statues;
    private ImageView iv_note;
    private TextView tv_catlog;
    private TextView tv_statues;
    private TextView tv_note;
    // Obj
    private int color_day;
    private int color_night;
    // Data
    private boolean day = true; // true:白天，false:夜间

    /**
     * Unlike the two constructors below, this one does not call initView, so the child view fields
     * stay null.
     */
    public ReadPageButtomBarLayout(Context context) {
        super(context);
    }

    public ReadPageButtomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ReadPageButtomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Index 0 of the styleable array is read as the day colour (default white) and index 1 as
        // the night colour (default gray). recycle hands the array back once both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadPageButtomBarAttr);
        color_day = typedArray.getColor(0, Color.WHITE);
        color_night = typedArray.getColor(1, Color.GRAY);
        typedArray.recycle();
        // Inflated with no parent, so the layout parameters are set by hand to fill the width and
        // wrap the content before the bar is added to this view.
        LinearLayout v = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_layout_readpagebuttombar, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        addView(v);
        ll_main = (LinearLayout) v.findViewById(R.id.main_layout_readpagebuttom);
        ll_catlog = (LinearLayout) v.findViewById(R.id.readpagebuttom_catlog_ll);
        ll_statues = (LinearLayout) v.findViewById(R.id.readpagebuttom_status_ll);
        ll_note = (LinearLayout) v.findViewById(R.id.readpagebuttom_note_ll);
        iv_catlog = (ImageView) v.findViewById(R.id.readpagebuttom_catlog_iv);
        iv_statues = (ImageView) v.findViewById(R.id.readpagebuttom_status_iv);
        iv_note = (ImageView) v.findViewById(R.id.readpagebuttom_note_iv);
        tv_catlog = (TextView) v.findViewById(R.id.readpagebuttom_catlog_tv);
        tv_statues = (TextView) v.findViewById(R.id.readpagebuttom_status_tv);
        tv_note = (TextView) v.findViewById(R.id.readpagebuttom_note_tv);
        initListener();
    }

    private void initListener() {
        ll_catlog.setOnClickListener(this);
        ll_statues.setOnClickListener(this);
        ll_note.setOnClickListener(this);
        // The listener is never removed, so height is refreshed on every layout of this view's
        // tree, not only the first.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ReadPageButtomBarLayout.height = getHeight();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.readpagebuttom_catlog_ll:
                if (readPageButtomBarListener != null) {
                    readPageButtomBarListener.clickCatLog();
                }
                break;
            case R.id.readpagebuttom_status_ll:
                // The flag is flipped before the listener is called, so clickStatue receives the
                // new mode. The repaint happens after the listener returns.
                day = !day;
                if (readPageButtomBarListener != null) {
                    readPageButtomBarListener.clickStatue(day);
                }
                changeView();
                break;
            case R.id.readpagebuttom_note_ll:
                if (readPageButtomBarListener != null) {
                    readPageButtomBarListener.clickNote();
                }
                break;
        }
    }

    private void changeView() {
        // Each mode paints the background in its own colour and the labels in the other one: in
        // day mode the text uses color_night, and in night mode it uses color_day. The mode
        // button's label names the mode a tap would switch to.
        if (day) {
            ll_main.setBackgroundColor(color_day);
            iv_catlog.setImageResource(R.drawable.single_mulu_day);
            iv_statues.setImageResource(R.drawable.single_yejian_day);
            iv_note.setImageResource(R.drawable.single_more_day);
            tv_statues.setText("夜间");
            tv_catlog.setTextColor(color_night);
            tv_statues.setTextColor(color_night);
            tv_note.setTextColor(color_night);
        } else {
            ll_main.setBackgroundColor(color_night);
            iv_catlog.setImageResource(R.drawable.single_mulu_night);
            iv_statues.setImageResource(R.drawable.single_rijian_night);
            iv_note.setImageResource(R.drawable.single_more_night);
            tv_statues.setText("日间");
            tv_catlog.setTextColor(color_day);
            tv_statues.setTextColor(color_day);
            tv_note.setTextColor(color_day);
        }
    }

    /**
     * Repaints for the given mode without notifying the listener. A later tap on the mode button
     * toggles from this value.
     */
    public void setDay(boolean day) {
        this.day = day;
        changeView();
    }

    private ReadPageButtomBarListener readPageButtomBarListener;

    public void setReadPageButtomBarListener(ReadPageButtomBarListener readPageButtomBarListener) {
        this.readPageButtomBarListener = readPageButtomBarListener;
    }


    public interface ReadPageButtomBarListener {
        void clickCatLog();

        void clickStatue(boolean day);//点击按钮 日间|夜间 true:日间，false：夜间

        void clickNote();//点击笔记按钮
    }
}
