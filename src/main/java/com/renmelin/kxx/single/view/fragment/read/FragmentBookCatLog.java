/*
 * Shows a book's table of contents in a BookCateLogLinearLayout and passes each tapped entry to a
 * registered inteBookCatLog callback. onCreate takes the entry list from ReadPageNew.bookLogcats
 * and the book id from the arguments. onCreateView inflates the layout, wires the click listener
 * and draws the list through upCatLog. A Handler built in the constructor can swap in a new list
 * from a BookLogCatModel and redraw it.
 */
package com.renmelin.kxx.single.view.fragment.read;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valletro.common.model.bookcatlog.BookLogCatModel;
import com.valletro.common.model.bookcatlog.BookLogcat;
import com.valletro.common.ui.catlog.BookCateLogLinearLayout;
import com.renmelin.kxx.single.R;
import com.renmelin.kxx.single.control.tool.book.BookTool;
import com.renmelin.kxx.single.view.activity.read.ReadPageNew;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookCatLog extends Fragment {
    private Handler handler;
    private List<BookLogcat> bookLogcats = new ArrayList<>(0);
    // UI
    private BookCateLogLinearLayout bookCateLogLinearLayout;
    // Obj
    private BookLogCatModel bookLogCatModel;
    private String bookid = "";
    private inteBookCatLog inteBookCatLog;

    /**
     * The Handler is made here, so it is tied to the thread that constructs the fragment.
     */
    public FragmentBookCatLog() {
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookLogcats = (List<BookLogcat>) getArguments().getSerializable("bookLogcats");
        bookLogcats = ReadPageNew.bookLogcats;
        // getArguments() must be non-null here. A fragment created without arguments throws on
        // this line and the one above.
        bookid = getArguments().getString("bookid");
    }

    public List<BookLogcat> getBookLogcats() {
        return bookLogcats;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.single_fragment_bookcatlog, container, false);
        // UI
        bookCateLogLinearLayout = (BookCateLogLinearLayout) v.findViewById(R.id.main_booklogcate_linear);
        initListener();
        initData();
        return v;
    }

    private void initData() {
        upCatLog();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // A message with what = -1 carries a BookLogCatModel in obj, and its result
                    // list replaces the current one before the view is redrawn. Other codes are
                    // ignored. This needs onCreateView to have run, since upCatLog uses the
                    // layout.
                    case -1:
                        bookLogCatModel = (BookLogCatModel) msg.obj;
                        bookLogcats = bookLogCatModel.result;
                        upCatLog();
                        break;
                }
            }
        };
    }

    private void initListener() {
        bookCateLogLinearLayout.setCateLogLinearLayoutListener(cateLogLinearLayoutListener);
    }

    private void upCatLog() {
        // The field keeps the list that setLeven returns, so getBookLogcats sees that list
        // afterwards.
        bookLogcats = BookTool.setLeven(bookLogcats, 0);
        bookCateLogLinearLayout.setBookCataLogs(bookLogcats);
    }


    private BookCateLogLinearLayout.CateLogLinearLayoutListener cateLogLinearLayoutListener = new BookCateLogLinearLayout.CateLogLinearLayoutListener() {
        @Override
        public void cateLogReturn(BookLogcat model_catLog) {
            // Taps are dropped while no callback is set.
            if (inteBookCatLog != null) {
                inteBookCatLog.clickCatLogId(model_catLog);
            }
        }
    };
    public void setinteBookCatLog(inteBookCatLog inteBookCatLog) {
        this.inteBookCatLog = inteBookCatLog;
    }

    public interface inteBookCatLog {
        void clickCatLogId(BookLogcat model_catLog);
    }
}
