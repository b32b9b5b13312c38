/*
 * Shows an unpacked book one page per screen. onCreate takes the book id from the intent, loads
 * the catalog into the static bookLogcats and the page texts through BookTool, then builds a
 * ViewPager whose adapter makes one TextView per page. The page stored in ReadBookDBTools is
 * restored on start, and each newly selected page is written back. Bottom-bar callbacks toggle the
 * catalog fragment and jump to a chosen entry, switch day and night colours on live pages, and
 * open the more web page.
 */
package com.renmelin.kxx.single.view.activity.read;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelin.kxx.single.R;
import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.control.tool.book.BookTool;
import com.renmelin.kxx.single.view.activity.webview.AppCommendActivity;
import com.renmelin.kxx.single.view.fragment.read.FragmentBookCatLog;
import com.renmelin.kxx.single.view.view.ReadPageButtomBarLayout;
import com.valletro.common.app.config.Config_Color_ReadPage;
import com.valletro.common.model.bookcatlog.BookLogcat;
import com.valletro.common.util.Helper_Mobclick;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页：左右滑动翻页，记住阅读的页码，底部栏打开目录、切换日间夜间、打开更多
 */
public class ReadPageNew extends FragmentActivity implements ReadPageButtomBarLayout.ReadPageButtomBarListener,
        FragmentBookCatLog.inteBookCatLog {

    /** 当前书本的目录，FragmentBookCatLog读取 */
    public static List<BookLogcat> bookLogcats = new ArrayList<>(0);
    private String bookid;
    /**
     * Page texts in order; index 0 is 1.txt, and the adapter's count and text both come from this
     * list.
     */
    private List<String> pages;
    /**
     * Read by setPageColor each time a page is made or recoloured, so new pages follow the current
     * mode.
     */
    private boolean day = true;
    // UI
    private ViewPager viewPager;
    private View catlogLayout;
    /**
     * Non-null exactly while the catalog fragment is added; clickCatLog uses it as the open or
     * closed flag.
     */
    private FragmentBookCatLog fragmentBookCatLog;
    // Ctl
    private ReadBookDBTools dbTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity_readpage);
        // Without a bookid extra this is null, and BookTool then looks in a folder named "null",
        // giving an empty catalog and no pages unless that folder exists.
        bookid = getIntent().getStringExtra("bookid");
        dbTools = new ReadBookDBTools(this);
        // Replaced on every creation, so the static catalog always belongs to the book opened
        // last.
        bookLogcats = BookTool.readinBookLogcats(bookid);
        pages = BookTool.readinBookPages(bookid);
        initView();
    }

    private void initView() {
        catlogLayout = findViewById(R.id.readpage_catlog_fl);
        ((ReadPageButtomBarLayout) findViewById(R.id.readpage_buttombar)).setReadPageButtomBarListener(this);
        viewPager = (ViewPager) findViewById(R.id.readpage_viewpager);
        // The adapter has to be set before setCurrentItem, because ViewPager ignores the call
        // while it has no adapter or no pages; a stored index past the last page is clamped to the
        // last page, and false skips the scroll animation.
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(dbTools.getReadPage(bookid), false);
        // Added after the restore, so the restored page is not written back; later swipes and
        // catalog jumps both fire onPageSelected and are saved.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dbTools.insertReadPage(bookid, position);
            }
        });
    }

    /** 按日间夜间设置一页的颜色 */
    private void setPageColor(TextView page) {
        // Only the background follows the mode; the text colour is the same constant in both.
        page.setBackgroundColor(Color.parseColor(day ? Config_Color_ReadPage.READPAGE_BG_WHITE : Config_Color_ReadPage.READPAGE_BG_BLACK));
        page.setTextColor(Color.parseColor(Config_Color_ReadPage.READPAGE_TV_WHITE));
    }

    @Override
    public void clickCatLog() {
        Helper_Mobclick.reader_catalog(this);
        // A tap while the catalog is open closes it instead, so the button toggles.
        if (fragmentBookCatLog != null) {
            closeCatLog();
            return;
        }
        fragmentBookCatLog = new FragmentBookCatLog();
        Bundle bundle = new Bundle();
        // The cast succeeds only if the list object itself is Serializable, as the ArrayList from
        // BookTool's empty case is.
        bundle.putSerializable("bookLogcats", (Serializable) bookLogcats);
        bundle.putString("bookid", bookid);
        fragmentBookCatLog.setArguments(bundle);
        fragmentBookCatLog.setinteBookCatLog(this);
        // commit runs later on the main thread; the container is shown now so the fragment appears
        // once the transaction executes.
        getSupportFragmentManager().beginTransaction().add(R.id.readpage_catlog_fl, fragmentBookCatLog).commit();
        catlogLayout.setVisibility(View.VISIBLE);
    }

    private void closeCatLog() {
        // Needs fragmentBookCatLog to be non-null, since that fragment is what gets removed; both
        // callers only reach this while it is set.
        getSupportFragmentManager().beginTransaction().remove(fragmentBookCatLog).commit();
        fragmentBookCatLog = null;
        catlogLayout.setVisibility(View.GONE);
    }

    @Override
    public void clickCatLogId(BookLogcat model_catLog) {
        // Catalog pages count from 1 and pager positions from 0, so page 5 goes to position 4.
        viewPager.setCurrentItem(model_catLog.page - 1, false);
        closeCatLog();
    }

    @Override
    public void clickStatue(boolean day) {
        Helper_Mobclick.reader_mode(this, day ? "日间" : "夜间");
        this.day = day;
        // Only pages the pager holds as children right now are recoloured; pages made later take
        // the mode from day in instantiateItem.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            setPageColor((TextView) viewPager.getChildAt(i));
        }
    }

    @Override
    public void clickNote() {
        Helper_Mobclick.reader_note(this);
        Intent intent = new Intent(this, AppCommendActivity.class);
        intent.putExtra("title", "更多");
        intent.putExtra("url", KxxApiUtil.getMoreUrl());
        startActivity(intent);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison matches a
            // page to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(ReadPageNew.this);
            // 20dp converted to pixels; at xhdpi, density 2, this is 40px on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            page.setPadding(padding, padding, padding, padding);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            page.setText(pages.get(position));
            setPageColor(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the TextView made in instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }
}
