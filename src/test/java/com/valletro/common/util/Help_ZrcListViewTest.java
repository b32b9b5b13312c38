package com.valletro.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.valletro.common.ui.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zrc.lib.widget.SimpleFooter;
import zrc.lib.widget.SimpleHeader;
import zrc.lib.widget.ZrcListView;

@RunWith(RobolectricTestRunner.class)
public class Help_ZrcListViewTest {

    private static int circleColor(View view) {
        view.layout(0, 0, 200, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDrawnCircle(0).paint.getColor();
    }

    @Test
    public void listGetsHeaderAndFooterInTheGivenColours() {
        Activity a = BaseActivityTest.page();
        ZrcListView list = new ZrcListView(a);
        Help_ZrcListView.initArcListView(list, a);
        list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] {"1"}));
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        SimpleHeader header = (SimpleHeader) rows.getView(0, null, list);
        SimpleFooter footer = (SimpleFooter) rows.getView(2, null, list);
        assertEquals(0xff0066aa, header.getCurrentTextColor());
        assertEquals(0xff33bbee, circleColor(header));
        assertEquals(0xff33bbee, circleColor(footer));
    }
}
