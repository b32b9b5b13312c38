package com.valletro.common.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filesTextAndObjects() throws Exception {
        String path = new File(app.getFilesDir(), "a.txt").getPath();
        new Helper_IO().writeFile(path, "one\ntwo\r\nthree");
        assertEquals("onetwothree", Helper_IO.readFileContents(new File(path)));
        assertEquals("ab", Helper_IO.showReturnMess(new ByteArrayInputStream("a\nb\n".getBytes("UTF-8"))));

        String obj = new File(app.getFilesDir(), "o.bin").getPath();
        HashMap<String, Object> first = new HashMap<String, Object>();
        first.put("a", 1);
        HashMap<String, Object> big = new HashMap<String, Object>();
        big.put("list", Arrays.asList("x", "y"));
        big.put("text", new String(new char[5000]).replace('\0', 'z'));
        assertTrue(Helper_IO.saveObject(first, obj));
        assertTrue(Helper_IO.saveObject(big, obj));
        assertEquals(big, Helper_IO.readObject(obj));
        assertNull(Helper_IO.readObject(new File(app.getFilesDir(), "none").getPath()));
    }

    @Test
    public void smallCalls() throws Exception {
        assertEquals("1.50M", Helper_Company.ByteTranslateM(1572864));

        TextView tv = new TextView(app);
        tv.setText("abcabc");
        Helper_TextView.changeTextSimpleColor(tv, "bc");
        Spanned text = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));

        for (Method m : Helper_Mobclick.class.getDeclaredMethods()) {
            if (Modifier.isPublic(m.getModifiers())) {
                m.invoke(null, m.getParameterTypes().length == 1 ? new Object[]{app} : new Object[]{app, "x"});
            }
        }
    }
}
