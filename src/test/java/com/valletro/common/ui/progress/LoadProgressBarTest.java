package com.valletro.common.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.renmelin.kxx.single.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class LoadProgressBarTest {

    private static ShadowCanvas.TextHistoryEvent label(LoadProgressBar bar) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0);
    }

    private static void assertLabel(LoadProgressBar bar, String text, int color, int drawable) {
        ShadowCanvas.TextHistoryEvent label = label(bar);
        assertEquals(text, label.text);
        assertEquals(color, label.paint.getColor());
        assertEquals(20f, label.paint.getTextSize(), 0f);
        assertEquals(drawable, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
    }

    @Test
    public void labelFollowsProgressWithLayoutTextSizeAndColours() {
        LoadProgressBar bar = new LoadProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal")
                        .addAttribute(R.attr.MyLoadProgressBarTextSize, "20px")
                        .addAttribute(R.attr.MyLoadProgressBarTextColor, "#ff112233")
                        .addAttribute(R.attr.MyLoadProgressBarOkTextColor, "#ff445566").build());
        bar.layout(0, 0, 200, 20);
        int normal = R.drawable.libv3_bg_loadprogressbar, ok = R.drawable.libv3_bg_loadprogressbar_ok;
        bar.setProgress(37);
        assertLabel(bar, "37/100", 0xff112233, normal);
        bar.setProgress(0);
        assertEquals("添加", label(bar).text);
        bar.setProgress(100);
        assertLabel(bar, "已完成", 0xff445566, ok);
        bar.setProgress(5);
        bar.setProjressOreadyAdd();
        assertLabel(bar, "已添加", 0xff445566, ok);
    }
}
