// Stand-in for the outside library ZrcListView (zrc.lib.widget), written for this project.
package zrc.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView, 可设置一个头部和一个底部样式 View. */
public class ZrcListView extends ListView {

    private SimpleHeader header;
    private SimpleFooter footer;

    public ZrcListView(Context context) {
        super(context);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置头部, 替换之前的头部. */
    public void setHeadable(SimpleHeader headable) {
        if (header != null) {
            removeHeaderView(header);
        }
        header = headable;
        if (headable != null) {
            // There is no pull-to-refresh or load-more here; ZrcListView itself drives its header
            // and footer from dragging and scrolling.
            addHeaderView(headable, null, false);
        }
    }

    /** 设置底部, 替换之前的底部. */
    public void setFootable(SimpleFooter footable) {
        if (footer != null) {
            removeFooterView(footer);
        }
        footer = footable;
        if (footable != null) {
            addFooterView(footable, null, false);
        }
    }
}
