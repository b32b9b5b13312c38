/*
 * Splash screen that makes the single bundled book ready and then opens the reader. Once storage
 * permission is granted, it checks whether the unpacked book and its shelf record share a zip
 * version. If they do, it waits two seconds and opens the reader. Otherwise one worker thread
 * copies the zip from assets, a second unpacks it, and the main thread records the book on the
 * shelf. The workers report back through the handler with codes 1 to 4, or -100, which shows an
 * error and closes the activity.
 */
package com.renmelin.kxx.single;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valletro.common.ui.dialog.HintDialog;
import com.valletro.common.ui.dialog.MyDialog;
import com.valletro.common.util.Helper_Permission;
import com.valletro.common.util.LocalDataManager;
import com.valletro.common.util.SdCardUtils;
import com.valletro.common.util.net.KxxApiUtil;
import com.valletro.common.util.sharepre.SharPre_Permission;
import com.valletro.common.util.zip.ZipUtils;
import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.control.tool.book.BookTool;
import com.renmelin.kxx.single.model.entity.bookdetail.BookInfo_tit;
import com.renmelin.kxx.single.model.entity.read.BookCaseItemModle;
import com.renmelin.kxx.single.view.activity.read.ReadPageNew;

import java.io.File;
import java.util.ArrayList;

import org.xutils.x;

public class LaunchActivity extends Activity {
    private Handler handler;
    private ReadBookDBTools dbTools;
    private MyDialog myDialog;
    private String tag = "LaunchActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity_main);
        initHandler();
        initData();
    }
 
    /**
     * Runs on the main thread and performs the steps in order. Code 1 unzips, 2 saves the shelf
     * record, 3 closes the dialog and schedules 4 two seconds later, and 4 opens the reader. Code
     * -100 shows msg.obj as a toast and finishes.
     */
    private void initHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case -100:
                        Toast.makeText(x.app(),msg.obj+"",Toast.LENGTH_SHORT).show();
                        dissMissDialog();
                        finish();
                        break;
                    case 1:
                        unZipBook();
                        break;
                    case 2:
                        dissMissDialog();
                        BookInfo_tit bookInfo_tit = BookTool.readinBookInfo(BuildConfig.BOOK_ID);
                        if (bookInfo_tit!=null) {
                            // Stores the unpacked book for the current local user together with
                            // its zip version, which loadFileFromLocal later compares to decide
                            // whether copying and unpacking can be skipped.
                            dbTools.addBookCaseBook(LocalDataManager.instance.LoadLocalEnUserInfo().id,
                                    bookInfo_tit.id+"", bookInfo_tit.name+"", "", "0", "", "", bookInfo_tit.subjectId+"", bookInfo_tit.zipVersion+"", "", bookInfo_tit.subjectName+"", bookInfo_tit.zipVersion+"", "");
                            handler.sendEmptyMessage(3);
                        }else {
                            errorMessage("书本保存信息到数据库出错！");
                        }
                        break;
                    case 3:
                        dissMissDialog();
                        handler.sendEmptyMessageDelayed(4, 2000);
                        break;
                    case 4:
                        toReadPage();
                        break;
                }
            }
        };
    }

    private void initData() {
        dbTools = new ReadBookDBTools(x.app());
        myDialog = new MyDialog(this);
        myDialog.show();

        // When this permission check returns false, nothing starts here and the flow resumes only
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Helper_Permission.getPermissionSdload(this)) {
                Log.v(tag, "有权限");
                SdCardUtils.initCreateFile();
                start();
            }
        } else {
            SdCardUtils.initCreateFile();
            start();
        }
    }

    private void start() {
        // An up-to-date copy skips copying and unpacking and goes straight to step 3.
        if (loadFileFromLocal()) {
            handler.sendEmptyMessage(3);
        } else {
            moveBook();
        }
    }
    private void moveBook() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The copy runs on a worker thread so the file I/O stays off the main thread, and
                // the result is posted back as step 1 or as an error.
                boolean ret = SdCardUtils.moveFileFromAssets(x.app(), BuildConfig.BOOK_ID + ".zip", SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH + BuildConfig.BOOK_ID + ".zip");
                if (ret){
                    handler.sendEmptyMessage(1);
                }else {
                    errorMessage("移动书本到sd卡失败");
                }
            }
        }).start();

    }

    private void unZipBook() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File bookzip = new File(SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH + BuildConfig.BOOK_ID + ".zip");
                boolean flag = ZipUtils.unZip(bookzip.getPath(), SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH);
                if (flag) {
                    // The zip is deleted only after a successful unpack; after a failure it stays
                    // on storage.
                    bookzip.delete();

                    handler.sendEmptyMessage(2);
                } else {
                    errorMessage("书本解压失败");
                }
            }
        }).start();

    }

    private boolean loadFileFromLocal() {
        // Returns true only when book info can be read from storage and a shelf entry for BOOK_ID
        // has the same zip version. Any exception during the check counts as false, so the book is
        // copied again.
        boolean flag = false;
        try {
            BookInfo_tit bookInfo_tit = BookTool.readinBookInfo(BuildConfig.BOOK_ID);
            if (bookInfo_tit!=null) {
                ArrayList<BookCaseItemModle> list = dbTools.selectAllBookCaseBook(null);
                for (BookCaseItemModle item : list) {
                    if (item.book_id.equals(BuildConfig.BOOK_ID)) {
                        if (item.zipVersion.equals(bookInfo_tit.zipVersion+"")){
                            flag = true;
                            break;
                        }

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return flag;
    }
    private void toReadPage(){
        Intent intent = new Intent(this, ReadPageNew.class);
        intent.putExtra("bookid", BuildConfig.BOOK_ID);
        startActivity(intent);
        finish();
    }
    private void dissMissDialog(){
        if (myDialog!=null&&myDialog.isShowing()){
            myDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. On grant it creates the storage folders, saves the
        // choice and resumes start. On denial it saves false and shows a hint, and the loading
        // dialog stays open.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SdCardUtils.initCreateFile();
            SharPre_Permission.setPermission_sd(this, true);
            Log.v(tag, "获取权限通过");
            start();
        } else {
            SharPre_Permission.setPermission_sd(this, false);
            Log.v(tag, "获取权限没有通过");
            HintDialog hintDialog = new HintDialog(this, "获取sd权限被拒绝，需要您在设置中设置权限");
            hintDialog.show();
            Log.v(tag, "权限被拒绝提示");

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void errorMessage(String msg){
        // Worker threads can call this because it only posts a message, so the toast and finish
        // happen on the main thread.
        Message message =handler.obtainMessage();
        message.obj=""+msg;
        message.what= -100;
        handler.sendMessage(message);
    }

}
