/*
 * Runs the whole launch under Robolectric on a 360x640dp xhdpi screen with native graphics.
 * Launch.toReader goes from the launcher activity through unpacking to an open ReadPageNew; the
 * visible texts are then printed depth first, and the decor view is drawn into a bitmap and saved
 * as PNG.
 */
package com.renmelin.kxx.single;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelin.kxx.single.view.activity.read.ReadPageNew;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app from its launcher to the reader, prints the texts the
 * reader shows and saves target/reader.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ReadPageNew reader = Launch.toReader();
        View root = reader.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; at 360x640dp and density 2 that is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/reader.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Reader screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for views that are hidden or entirely off screen, such as
        // pager pages to the side, so their whole subtree is skipped.
        if (!view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
