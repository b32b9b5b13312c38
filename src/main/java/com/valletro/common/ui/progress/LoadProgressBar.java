/*
 * Draws a text label centered over a progress bar and switches the bar's drawable and text color
 * to match the progress state. Every setProgress call goes through setText, which rebuilds the
 * label before the base class stores the value. onDraw then paints that label on top of the
 * standard bar.
 */
package com.valletro.common.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.core.android.R;

/**
 * 自定进度条
 *
 */
public class LoadProgressBar extends ProgressBar {

    private Context context;
    Paint mPaint;
    String text;
    /**
     * These are static, so every instance shares them: each bar's initData overwrites them with
     * its own attributes, and setText later reads whichever values were set last.
     */
    public static int TEXT_SIZE = 28;
    public static int color = Color.BLUE;
    public static int color_ok = Color.GRAY;

    public LoadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData(context, attrs);
    }

    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadProgressBar);
        // getDimension returns pixels, truncated here to int; 30 applies when the attribute is
        // absent, replacing the initializer's 28.
        TEXT_SIZE = (int) mTypedArray.getDimension(R.styleable.LoadProgressBar_MyLoadProgressBarTextSize, 30);
        color = mTypedArray.getColor(R.styleable.LoadProgressBar_MyLoadProgressBarTextColor, Color.BLUE);
        color_ok = mTypedArray.getColor(R.styleable.LoadProgressBar_MyLoadProgressBarOkTextColor, Color.GRAY);
        mTypedArray.recycle();
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setTextSize(TEXT_SIZE);
    }


    /**
     * Shows the added state with its label, the ok color and the ok drawable; postInvalidate lets
     * the redraw be requested from any thread.
     */
    public  void setProjressOreadyAdd(){
        this.text = "已添加";
        mPaint.setColor(color_ok);
        this.setProgressDrawable(context.getResources().getDrawable(R.drawable.libv3_bg_loadprogressbar_ok));
        this.postInvalidate();

    }
    public void setText(int progress) {
        // The default label is progress over max, so 42 with max 100 gives "42/100". The branches
        // below replace it only at exactly 0 or 100, and they compare against the literal 100
        // rather than getMax().
        this.text = String.valueOf(progress) + "/" + this.getMax();
        try {
            if (progress == 100) {
                this.text = "已完成";
                mPaint.setColor(color_ok);
                this.setProgressDrawable(context.getResources().getDrawable(R.drawable.libv3_bg_loadprogressbar_ok));
            } else if (progress == 0) {
                // At 0 the paint color and the drawable are left as they were.
                this.text = "添加";
            } else {
                mPaint.setColor(color);
                this.setProgressDrawable(context.getResources().getDrawable(R.drawable.libv3_bg_loadprogressbar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The label is rebuilt before super.setProgress, so any redraw that follows sees the new
        // text.
        setText(progress);
        super.setProgress(progress);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        // Centers the text bounds in the view. With width 200 and bounds centerX 30, x is 70.
        // Bounds above the baseline have a negative top, so with height 60 and centerY -10 the
        // baseline lands at y = 40.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(text, x, y, mPaint);
    }
}
