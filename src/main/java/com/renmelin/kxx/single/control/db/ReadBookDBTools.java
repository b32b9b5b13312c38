/*
 * Reads and writes the bookcase and book_content tables defined by KxxDBHelper, mostly on behalf
 * of the user whose id comes from LocalDataManager. Each method asks the one helper for a database
 * and builds a selection with ? placeholders. Several book_id lookups and updates match every
 * account, not just the current one. book_flag holds a book's state as a string: '0' rows are
 * listed as readable, updataBookVersion sets '1', and downLoadBookOnDecompression sets '9'. Most
 * methods catch and print exceptions, so a failure shows up as null, false, 0, an empty result or
 * a skipped write.
 */
package com.renmelin.kxx.single.control.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valletro.common.util.LocalDataManager;
import com.valletro.common.util.net.KxxApiUtil;
import com.renmelin.kxx.single.model.entity.read.BookCaseItemModle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库操作工具类
 * 
 * 
 */
public class ReadBookDBTools {

	/**
	 * Asked for a database on every call. Several methods close that database when done, so the
	 * next call reopens it.
	 */
	private KxxDBHelper dbOpenHelp;

	public ReadBookDBTools(Context context) {
		// DB_VERSION decides whether KxxDBHelper runs onCreate or onUpgrade. The SQLiteOpenHelper
		// constructor does not open the file; that happens on the first getReadableDatabase.
		dbOpenHelp = new KxxDBHelper(context, KxxApiUtil.BOOK_CASE_DB_NAME, null,
				KxxApiUtil.DB_VERSION);
	}

	/**
	 * 查询书本下载状态
	 * @param book_id
	 * @return
	 */
	public String getBookFlag(String book_id){
		Cursor cursor = null;
		try {
			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();

			// like ? with no wildcard in the argument behaves as equality, except that SQLite's
			// LIKE ignores ASCII case.
			String sql_where = "book_id = ? and user_account like ?";
			String[] args = { String.valueOf(book_id),
					String.valueOf(LocalDataManager.instance.LoadLocalEnUserInfo().id) };

			String[] column = { "book_flag" };

			cursor = db.query("bookcase", column, sql_where, args,
					null, null, null, null);
			// Returns the first matching row's flag. The result is null when no row matches, when
			// the stored value is NULL, or when the query throws.
			while (cursor.moveToNext()) {
				return cursor.getString(0) ;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null ;
	}
	
	/**
	 * 查询当前用户拥有的 ，可以阅读的数据
	 * @return
	 */
	public ArrayList<String> getBookCanReadIds(){
		ArrayList<String> bookIds = new ArrayList<String>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();

			// The flag is compared as text against '0'.
			String sql_where = "book_flag = '0' and user_account = ?";
			String[] args = { String.valueOf(LocalDataManager.instance.LoadLocalEnUserInfo().id) };
			String[] column = { "book_id" };
			cursor = db.query("bookcase", column, sql_where,
					args, null, null, null, null);
			while (cursor.moveToNext()) {
				bookIds.add(cursor.getString(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		// Returns an empty list, never null, when nothing matches or the query throws.
		return bookIds;
	}
	
	/**
	 * 删除数据
	 * 
	 * @param book_id
	 */
	public boolean deleteBookItem(String book_id,String userAccount) {
		
		try {
			
			String s = book_id.replaceAll(",", "','");
			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();
			String sql_where = "book_id=?" + " and " + "user_account=?";

			// Returns true only when at least one row for that book and account was deleted. The
			// database is closed on both the true and the false path.
			int row = db.delete("bookcase", sql_where, new String[] {
					s, userAccount });
			if (row > 0) {
				db.close();
				return true;
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;

	}

	/**
	 * 存入阅读页码
	 * 
	 * @param book_id
	 * @param page
	 */
	public boolean insertReadPage(String book_id, int page) {
		
		// The user id is read before the try, so a failure in LoadLocalEnUserInfo propagates to
		// the caller instead of returning false.
		String userAccount = LocalDataManager.instance.LoadLocalEnUserInfo().id;
		try {
			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();

			String sql_where = "book_id = ? and user_account = ?";
			String[] args = { String.valueOf(book_id), String.valueOf(userAccount) };

			ContentValues values = new ContentValues();
			// The page is stored as text, so 12 becomes "12"; getReadPage parses it back.
			values.put("read_page", page+"");
			
			
			// Only an existing row for this book and user is updated; nothing is inserted. false
			// means no such row exists or the update failed.
			int row = db.update("bookcase", values, sql_where, args);
			if (row > 0 ) {
				return true ;
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 查询当前阅读页面
	 * 
	 * @param book_id
	 * 
	 */
	public int getReadPage(String book_id) {
		
		String userAccount = LocalDataManager.instance.LoadLocalEnUserInfo().id;
		// i stays 0 when there is no row, or when read_page is NULL or not a number, because
		// Integer.valueOf throws and the catch leaves i unchanged.
		int i = 0;
		Cursor cursor = null;
		try {

			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();

			String sql_where = "book_id = ? and user_account = ?";
			String[] args = { String.valueOf(book_id), String.valueOf(userAccount) };
			
			String[] column = { "read_page" };
			cursor = db.query("bookcase", column, sql_where, args,
					null, null, null, null);
			if (cursor.moveToNext()) {
				i = Integer.valueOf(cursor.getString(0)) ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return i;
	}
	
	/**
	 * 用已打开的数据库判断本地是否有该书本
	 * @param bookId
	 * @return
	 */
	private boolean isHaveBookId(String bookId, SQLiteDatabase db) {
		final String TAG = "mytag";
		Cursor cursor = null;
		try {

			// Uses the caller's open database and never closes it, so addBookCaseBook can go on to
			// insert or update on the same handle.
			String sql_select_db = "select * from bookcase where book_id=?";
			
			cursor = db.rawQuery(sql_select_db, new String[] { String.valueOf(bookId) });
			// Any row with this book_id counts as present, whatever its user_account.
			if (cursor.getCount() > 0) {
				Log.v(TAG, "本地已有书本" + bookId);
				cursor.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return false;
	}
	
	/**
	 * 查询本地是否已有该书本
	 * @param bookId
	 * @return
	 */
	public boolean isHaveBookId(String bookId){
		final String TAG = "mytag";
		Cursor cursor = null;
		try {
			// Same check as the private overload, but on a database it opens itself and does not
			// close. A query failure returns false.
			SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
			String sql_select_db = "select * from bookcase where book_id=?";
			
			cursor  = db.rawQuery(sql_select_db, new String[] { String.valueOf(bookId) });
			if (cursor.getCount() > 0) {
				Log.v(TAG, "本地已有书本" + bookId);
				cursor.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return false;
	}

	/**
	 * 调用{@link #addBookCaseBook}，recommend默认为"0"
	 */
	public void addBookCaseBook(String user_account, String book_id, String book_name,
			String book_pic, String book_flag, String down_load_url, String book_size,
			String book_type_id, String zipversion, String tagName, String subjectname,
			String versionname, String lastupdatetime) {
		// Delegates with recommend set to "0".
		addBookCaseBook(user_account, book_id, book_name, book_pic, book_flag, down_load_url,
				book_size, book_type_id, zipversion, tagName, subjectname, versionname,
				lastupdatetime, "0");
	}

	/**
	 * 本地书柜中添加数据
	 * 
	 * @param user_account
	 * @param book_id
	 * @param book_name
	 * @param book_pic
	 * @param book_flag
	 * @param down_load_url
	 * @param book_size
	 * @param book_type_id
	 */
	public void addBookCaseBook(String user_account, String book_id, String book_name,
			String book_pic, String book_flag, String down_load_url, String book_size,
			String book_type_id, String zipversion, String tagName, String subjectname,
			String versionname, String lastupdatetime, String recommend) {

		final String TAG = "mytag";

		try {
			
			Log.v(TAG, "保存服务器获取来的全部书本到数据库");
			SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
			// Existence is checked by book_id alone. A book already stored under another account
			// is not inserted again; instead the update branch reassigns that row's user_account
			// and leaves its other columns as they were.
			if (!isHaveBookId(book_id, db)) {

				// 进行插入数据
				String nullColumnHack = "user_account,book_id,book_name,book_pic,book_flag,down_load_url,book_size,book_type_id,zipversion,tagname,subjectname,versionname,lastupdatetime,recommend";
				// SQLiteDatabase.insert uses the nullColumnHack argument only when values is
				// empty. That never happens here, because every key is always put, even with a
				// null value.
				ContentValues values = new ContentValues();
				values.put("user_account", user_account);
				values.put("book_id", book_id);
				values.put("book_name", book_name);
				// An empty book_pic is left out, so the column stays NULL. A null book_pic throws
				// here, and the catch skips the whole add.
				if (!book_pic.equals(""))
					values.put("book_pic", book_pic);
				values.put("book_flag", book_flag);
				values.put("down_load_url", down_load_url);
				values.put("book_size", book_size);
				values.put("book_type_id", book_type_id);
				values.put("zipversion", zipversion);
				// The key tagName differs in case from the column tagname. SQLite column names are
				// case-insensitive, so the value lands in tagname.
				values.put("tagName", tagName);
				values.put("subjectname", subjectname);
				values.put("versionname", versionname);
				values.put("lastupdatetime", lastupdatetime);
				values.put("recommend", recommend);

				// A failed insert returns -1 without throwing, and that result is not checked.
				db.insert("bookcase", nullColumnHack, values);
			} else { // 更新数据

				String sql_where = "book_id=?";
				ContentValues values = new ContentValues();
				values.put("user_account", user_account);
				db.update("bookcase", values, sql_where,
						new String[] { book_id });

			}

			db.close();
		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * 更新zipversion，并置书本状态为1
	 * 
	 * @param book_id
	 * @param zipversion
	 */
	public void updataBookVersion(String book_id, String zipversion) {

		try {
			SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("zipversion", zipversion);
			values.put("book_flag", "1");
			// Matches book_id across all accounts, setting flag '1' together with the new
			// zipversion.
			String sql_where = "book_id=?";
			db.update("bookcase", values, sql_where, new String[] { book_id });
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists this user's shelf. type_id narrows it to one book_type_id, while null or "0" means all
	 * types. Rows with neither a name nor a picture are dropped, and a missing lastupdatetime is
	 * filled with the current time and written back. The database is closed before returning.
	 */
	public ArrayList<BookCaseItemModle> selectAllBookCaseBook(String type_id) {
		
		String userAccount = LocalDataManager.instance.LoadLocalEnUserInfo().id;
		// One timestamp is formatted per call and shared by every row filled in below.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// Opened outside the try, so a failure here propagates instead of returning an empty list.
		SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
		
		Cursor cursor = null;
		String timeStr = f.format(date);
		ArrayList<BookCaseItemModle> items = new ArrayList<BookCaseItemModle>();
		
		try{
			if(type_id!=null && !"0".equals(type_id)){
				
				
				cursor = db
						.query("bookcase",
								new String[] { "book_id",
										"book_name",
										"book_pic",
										"book_flag",
										"down_load_url",
										"book_size",
										"zipversion",
										"tagname", "subjectname",
										"versionname", "lastupdatetime",
										"recommend" }, "user_account"
										+ "=?" + " and " + "book_type_id" + "=?",
								new String[] { userAccount , type_id }, null, null, null);
				
			}else{

				cursor = db
						.query("bookcase",
								new String[] { "book_id",
										"book_name",
										"book_pic",
										"book_flag",
										"down_load_url",
										"book_size",
										"zipversion",
										"tagname", "subjectname",
										"versionname", "lastupdatetime",
										"recommend"}, "user_account"
										+ "=?" , new String[] { userAccount }, null, null, null);
			
			}
			if (cursor.moveToFirst()) {
				
				do {
					
					String book_id = cursor.getString(0);
					// For each column read below, the literal text "null" is treated the same as
					// SQL NULL.
					if ("null".equals(book_id)) {
						book_id = null;
					}
					String book_name = cursor.getString(1);
					if ("null".equals(book_name)) {
						book_name = null;
					}
					String book_pic = cursor.getString(2);
					if ("null".equals(book_pic)) {
						book_pic = null;
					}
					String book_flag = cursor.getString(3);
					if ("null".equals(book_flag)) {
						book_flag = null;
					}

					String down_load_url = cursor.getString(4);
					if ("null".equals(down_load_url)) {
						down_load_url = null;
					}
					String book_size = cursor.getString(5);
					if ("null".equals(book_size)) {
						book_size = null;
					}
					String zipversion = cursor.getString(6);
					if ("null".equals(zipversion)) {
						zipversion = null;
					}
					String tagname = cursor.getString(7);
					if ("null".equals(tagname)) {
						tagname = null;
					}
					String subjectname = cursor.getString(8);
					if ("null".equals(subjectname)) {
						subjectname = null;
					}
					String versionname = cursor.getString(9);
					if ("null".equals(versionname)) {
						versionname = null;
					}
					String lastupdatetime = cursor.getString(10);
					if ("null".equals(lastupdatetime)) {
						lastupdatetime = null;
					}
					
					String recommend = cursor.getString(11);
					if ("null".equals(recommend)) {
						recommend = null;
					}

					// 添加书柜创建的时间
					if (lastupdatetime == null) {
						// The write-back matches book_id only, so that book's rows under every
						// account get the same timestamp.
						lastupdatetime = timeStr;
						String sql_where = "book_id = ?";
						ContentValues values = new ContentValues();
						values.put("lastupdatetime", timeStr);
						db.update("bookcase", values, sql_where,
								new String[] { String.valueOf(book_id) });

					}
					// A row is kept if it has a name or a picture.
					if (book_name != null || book_pic != null) {
						items.add(new BookCaseItemModle(book_id, book_name, book_pic,
								book_flag, down_load_url, book_size, zipversion, tagname,
								subjectname, versionname, lastupdatetime, recommend));
					}
				} while (cursor.moveToNext());
			}
		}catch(Exception e){
			e.printStackTrace() ;
		}finally{
			if(cursor != null) cursor.close();
			db.close() ;
		}
		return items;

	}
	
	/**
	 * Returns the user's distinct book_type_id values in first-seen order, with "0" (all types) in
	 * front. For example, rows 5, 3, 5 give ["0","5","3"]. The result is null when the query
	 * fails.
	 */
	public String [] selectAllBookTypeId(){
		
		SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
		Cursor cursor = null;

		ArrayList<String> types = new ArrayList<String>(0);
		String []typeIds ;
		try {

			cursor = db.query("bookcase",
					new String[] { "book_type_id" }, "user_account"
					+ "=?", new String[] { LocalDataManager.instance.LoadLocalEnUserInfo().id}, null, null, null);

			if (cursor.moveToFirst()) {
				do {
					String book_type_id = cursor.getString(0);
					types.add(book_type_id) ;
				} while (cursor.moveToNext());
			}
			List<String> listTemp = new ArrayList<String>();
			// Removes later repeats in place, with listTemp tracking the ids already seen.
			// List.contains treats null as equal to null, so at most one null type survives.
			for (Iterator<String> it = types.iterator(); it.hasNext();) {
				String typeId = it.next();
				if (listTemp.contains(typeId)) {
					it.remove();
				} else {
					listTemp.add(typeId);
				}
			}
			 // The array length is the distinct count plus one for the leading "0".
			 typeIds = new String[types.size()+1] ;
			typeIds[0]="0" ;
			for(int i=0;i<types.size();i++){
				typeIds[i+1] = types.get(i) ;
			}
			
		}catch(Exception e){
			e.printStackTrace() ;
			// The finally block still closes the cursor and the database before this null is
			// returned.
			return null ;
		}finally{
			if(cursor!=null) cursor.close() ;
			db.close();
		}
		return typeIds ;
	}

	/**
	 * 解压书本方法，置书本状态为9
	 * 
	 * @param userAccount
	 * @param book_id
	 * @param ico_path
	 * @param bookName
	 * @return
	 */
	public boolean downLoadBookOnDecompression(String userAccount, String book_id,
			String ico_path, String bookName) {

		try {
			SQLiteDatabase db;
			db = dbOpenHelp.getReadableDatabase();

			String sql_where = "book_id = ? and user_account like ?";
			String[] args = { String.valueOf(book_id), String.valueOf(userAccount) };

			ContentValues values = new ContentValues();
			// Writes flag '9' and bookName. book_pic is written only when ico_path is non-null, so
			// a null path keeps the stored picture.
			values.put("book_flag", "9");
			values.put("book_name", bookName);
			if (ico_path != null) {
				values.put("book_pic", ico_path);
			}
			int row = db.update("bookcase", values, sql_where, args);
			// true when a row for this book and account matched.
			if (row > 0) {
				return true;
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * 向book_content表添加书本目录内容
	 */
	public void addBookContenItem(String book_self_id, String tit_name, String book_id,
			String book_name, String type, String typeId, String title, String aId,
			String parent_name, String page_size, String knowledge, String body,
			String subjectType, String subjectContent, String subjectOpation,
			String subjectAnswer, String subjectAnalysis, String clientId,
			String subjectDirect, String parentID, String answerCount,
			String subjectKnowledge, String childSub) {
		try {

			// Each call inserts a new book_content row. Nothing checks for an existing entry, so
			// repeating a call stores a second copy.
			SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("book_self_id", book_self_id);
			values.put("tit_name", tit_name);
			values.put("book_id", book_id);
			values.put("book_name", book_name);
			values.put("type", type);
			values.put("type_id", typeId);
			values.put("title", title);
			values.put("aId", aId);
			values.put("parent_name", parent_name);
			values.put("page_size", page_size);
			values.put("knowledge", knowledge);
			values.put("body", body);
			values.put("subject_type", subjectType);
			values.put("subject_content", subjectContent);
			values.put("subject_opation", subjectOpation);
			values.put("subject_answer", subjectAnswer);
			values.put("subject_analysis", subjectAnalysis);
			values.put("client_id", clientId);
			values.put("subject_direct", subjectDirect);
			values.put("parent_id", parentID);
			values.put("answer_count", answerCount);
			values.put("subject_knowledge", subjectKnowledge);
			values.put("childSub", childSub);

			String nullColumnHack = "book_self_id,tit_name,book_id,book_name,type,type_id,title,aId,parent_name,page_size,knowledge,body,subject_type,subject_content,subject_answer,subject_analysis,client_id,subject_direct,parent_id,answer_count,subject_knowledge,subject_opation,childSub";
			db.insert("book_content", nullColumnHack, values);

			db.close();
		} catch (Exception e) {

			
			e.printStackTrace();
		}
	}

	/**
	 * 更新书本状态标记
	 * 
	 * @param book_id
	 * @param flag
	 */
	public void updataBookCaseFlag(String book_id, String flag) {
		// There is no try here, so a database or update failure propagates to the caller. The
		// update matches book_id for every account.
		SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("book_flag", flag);
		String sql_where = "book_id=?";
		int result = db.update("bookcase", values, sql_where,
				new String[] { book_id });
		// Success is only logged; zero matched rows produces no signal.
		if (result > 0) {
			Log.v("mytag", "updata bookcase flag success " + "bookid=" + book_id + " flag="
					+ flag);
		}
		db.close();
	}

	/**
	 * 取出bookcase表中第一条书本id，没有则返回"0"
	 */
	public String getBookId() {
		// "0" is returned when the table is empty or the query fails. With no ORDER BY and no user
		// filter, which row comes first is left to SQLite.
		String book_id = "0";
		try {
			SQLiteDatabase db = dbOpenHelp.getReadableDatabase();
			String sql = "select book_id from bookcase";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				book_id = cursor.getString(0);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

		return book_id;
	}

}
