/*
 * Applies a shared pull-to-refresh header style and load-more footer style to a ZrcListView, using
 * the given activity as the context for both.
 */
package com.valletro.common.util;

import android.app.Activity;

import zrc.lib.widget.SimpleFooter;
import zrc.lib.widget.SimpleHeader;
import zrc.lib.widget.ZrcListView;

public class Help_ZrcListView {

    public static void initArcListView(ZrcListView listView, Activity activity) {
        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(activity);
        // These colors are ARGB ints with a fully opaque 0xff alpha.
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        listView.setHeadable(header);
        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(activity);
        footer.setCircleColor(0xff33bbee);
        listView.setFootable(footer);
    }
}
