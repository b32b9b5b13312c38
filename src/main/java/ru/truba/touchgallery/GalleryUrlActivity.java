/*
 * Full-screen image pager whose pages come from the "urls" string-list extra through a
 * UrlPagerAdapter, shown with no entry transition. A tap on an image or the back key closes the
 * screen with the hold exit animation. initListener depends on the adapter made in initData, so
 * the three init calls must keep their order.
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

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class GalleryUrlActivity extends Activity {
    private GalleryViewPager mViewPager;
    private UrlPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        // A missing extra gives null, which is passed straight to the adapter.
        List<String> items = getIntent().getStringArrayListExtra("urls");
        pagerAdapter = new UrlPagerAdapter(this, items);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as localFinish, and the key is still passed to the default handler
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.imageactivity_lib_hold);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void localFinish() {
        // Exit transition with no animation for the screen revealed beneath and the hold animation
        // for this one.
        finish();
        overridePendingTransition(0, R.anim.imageactivity_lib_hold);
    }
}
