/*
 * Full-screen image pager fed by the "urls" string-list extra through a FilePagerAdapter. onCreate
 * removes the title bar, plays a fade-in, makes the window fill the screen, and then finds the
 * pager, attaches the adapter and registers the listeners. initListener uses the adapter that
 * initData creates, so this order must hold. Tapping an image or pressing back closes the screen
 * through localFinish.
 */
package ru.truba.touchgallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renmelin.kxx.imageactivitylib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class GalleryFileActivity extends Activity {
    private GalleryViewPager mViewPager;
    private FilePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.imageactivity_lib_fade, R.anim.imageactivity_lib_hold);
        setContentView(R.layout.imageactivity_lib_main);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
    }

    private void initData() {
        List<String> items = getIntent().getStringArrayListExtra("urls");
        pagerAdapter = new FilePagerAdapter(this, items);
        // The pager keeps up to three pages alive on each side of the current one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initListener() {
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {

            @Override
            public void onItemChange(int currentPosition) {
            }
        });
        mViewPager.setOnItemClickListener(mOnItemClickListener);
    }

    private GalleryViewPager.OnItemClickListener mOnItemClickListener = new GalleryViewPager.OnItemClickListener() {

        @Override
        public void onItemClicked(View view, int position) {
            localFinish();
        }
    };

    /**
     * Truncates dst if it exists. A read returning 0 ends the copy like end of stream. Both streams
     * are closed, including the caller's input, also when the copy fails.
     */
    public void copy(InputStream in, File dst) throws IOException {
        OutputStream out = new FileOutputStream(dst);
        try {
            // Data moves in chunks of at most 1024 bytes, and each write uses only the count that
            // the read returned.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            localFinish();
        }
        // The key still reaches the default handler after localFinish has already called finish.
        return super.onKeyDown(keyCode, event);
    }

    private void localFinish() {
        finish();
        // Called right after finish, so the closing plays the hold animation for this screen and
        // none for the screen beneath.
        overridePendingTransition(0, R.anim.imageactivity_lib_hold);
    }
}
