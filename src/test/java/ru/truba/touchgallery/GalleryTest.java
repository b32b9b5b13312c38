package ru.truba.touchgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.renmelin.kxx.imageactivitylib.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static boolean shown(ViewPager pager, int pages) {
        boolean all = pager.getChildCount() == pages;
        for (int i = 0; all && i < pages; i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            all = page.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 3;
        }
        return all;
    }

    private static void showsPagesAndCloses(Class<? extends Activity> type, ArrayList<String> urls)
            throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity a = Robolectric.buildActivity(type, intent.putStringArrayListExtra("urls", urls)).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewer);
        for (int i = 0; i < 250 && !shown(pager, urls.size()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(urls.size(), pager.getAdapter().getCount());
        assertTrue(shown(pager, urls.size()));
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 40, 0));
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileGalleryShowsOnePagePerFileAndCloses() throws Exception {
        ArrayList<String> files = new ArrayList<String>();
        for (String name : Arrays.asList("a.png", "b.png", "c.png")) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(file);
            out.write(png());
            out.close();
            files.add(file.getPath());
        }
        showsPagesAndCloses(GalleryFileActivity.class, files);
    }

    @Test
    public void urlGalleryShowsOnePagePerUrlAndCloses() throws Exception {
        final byte[] png = png();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
                exchange.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            showsPagesAndCloses(GalleryUrlActivity.class, new ArrayList<String>(Arrays.asList(base + "a.png", base + "b.png")));
        } finally {
            server.stop(0);
        }
    }
}
