/*
 * Lays out a catalog tree as a vertical list of TextViews, one row per entry in depth-first order,
 * indented by level; tapping a row hands its entry to the registered listener.
 */
package com.valletro.common.ui.catlog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletro.common.model.bookcatlog.BookLogcat;

import java.util.List;

/**
 * 书籍目录：每项一行，按层级缩进
 */
public class BookCateLogLinearLayout extends LinearLayout {

    private CateLogLinearLayoutListener cateLogLinearLayoutListener;

    public BookCateLogLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBookCataLogs(List<BookLogcat> bookLogcats) {
        // Clearing first makes each call a full rebuild, so calling it twice does not duplicate
        // rows.
        removeAllViews();
        addRows(bookLogcats);
    }

    private void addRows(List<BookLogcat> bookLogcats) {
        if (bookLogcats == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (final BookLogcat item : bookLogcats) {
            TextView tv = new TextView(getContext());
            tv.setText(item.title);
            // Size and indent use the entry's leven field, not the recursion depth, so leven must
            // already be set, for example by BookTool.setLeven, or every row sits at the top
            // level.
            tv.setTextSize(item.leven == 0 ? 18 : 16);
            tv.setTextColor(0xff333333);
            int pad = (int) (12 * density);
            // Left padding is 12dp plus 24dp per level; at density 2 a level-2 row gets 24 + 96 =
            // 120px.
            tv.setPadding(pad + (int) (24 * density) * item.leven, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after the rows are built;
                    // with none set a tap does nothing.
                    if (cateLogLinearLayoutListener != null) {
                        cateLogLinearLayoutListener.cateLogReturn(item);
                    }
                }
            });
            addView(tv);
            // Children follow right after their parent, which gives the depth-first order.
            addRows(item.child);
        }
    }

    public void setCateLogLinearLayoutListener(CateLogLinearLayoutListener listener) {
        this.cateLogLinearLayoutListener = listener;
    }

    public interface CateLogLinearLayoutListener {
        void cateLogReturn(BookLogcat model_catLog);
    }
}
