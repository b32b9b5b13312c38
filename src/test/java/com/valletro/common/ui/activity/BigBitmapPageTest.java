/*
 * BigBitmapPage adds a WebView as the first child of the content view and fills it with generated
 * HTML through loadDataWithBaseURL; page reads that HTML back. The tests check how the image_url
 * extra is escaped into the img tag and that every element id the page script looks up exists in
 * the markup.
 */
package com.valletro.common.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BigBitmapPageTest {

    private static String page(Intent intent) {
        BigBitmapPage a = Robolectric.buildActivity(BigBitmapPage.class, intent).setup().get();
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void imageSrcIsTheEscapedUrlOrEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigBitmapPage.class);
        // With no "image_url" extra, the src attribute is empty.
        assertTrue(page(intent).contains(" src=\"\" />"));
        intent.putExtra("image_url", "http://127.0.0.1/a.png?x=1&y=\"2\"");
        // "&" becomes "&amp;" and double quotes become "&quot;", so the URL cannot break out of
        // the attribute.
        assertTrue(page(intent).contains(" src=\"http://127.0.0.1/a.png?x=1&amp;y=&quot;2&quot;\" />"));
    }

    @Test
    public void everyIdTheScriptLooksUpIsInTheMarkup() {
        String data = page(new Intent(RuntimeEnvironment.getApplication(), BigBitmapPage.class));
        // The pattern only catches lookups with a double-quoted word id. The first find also
        // requires at least one lookup to exist.
        Matcher m = Pattern.compile("getElementById\\(\"(\\w+)\"\\)").matcher(data);
        assertTrue(m.find());
        do {
            // The id is used as the failure message, so a failing run names the missing element.
            assertTrue(m.group(1), data.contains(" id=\"" + m.group(1) + "\""));
        } while (m.find());
    }
}
