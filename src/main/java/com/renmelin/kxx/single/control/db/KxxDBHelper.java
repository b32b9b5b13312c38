/*
 * Creates and migrates the local SQLite schema through SQLiteOpenHelper. On first open it builds
 * three tables: bookcase, message and book_content. When the stored version is older, onUpgrade
 * steps it forward one version at a time, and each step rewrites the running version so the later
 * steps chain on. Every column apart from the integer primary keys is text, so callers store
 * numbers and flags as strings.
 */
package com.renmelin.kxx.single.control.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库操作工具类
 * 
 * 
 */
public class KxxDBHelper extends SQLiteOpenHelper {

	/**
	 * name, factory and version go straight to SQLiteOpenHelper. The version decides whether
	 * onCreate or onUpgrade runs the first time a database is requested.
	 */
	public KxxDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 创建数据库
	 * 
	 */
	public void onCreate(SQLiteDatabase db) {
		createDataBase(db);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// upVersion walks forward from the stored version. For example, oldVersion 1 becomes 2,
		// runs the version-2 step, becomes 3, then runs the version-3 step. A database at 1, 2 or
		// 3 therefore always ends with a rebuilt bookcase table. newVersion is not read.
		int upVersion = oldVersion;

		
		if(upVersion==1){
			upVersion = 2;
		}
		
		if(upVersion==2){
			updataDataBase_2(db);
			upVersion = 3;
		}
		
		if(upVersion == 3){
			updataDataBase_3(db);
		}
	}

	/**
	 * 创建表
	 * 
	 * @param db
	 */
	private void createDataBase(SQLiteDatabase db) {
		Log.v("KxxDBHelper", "createDatabase");
		// book_flag and recommend default to 0. The same statement is repeated word for word in
		// updataDataBase_3 and updataDataBase_4.
		String sql_creat_book_db="create table bookcase (id integer primary key,user_account text, book_id text, book_name text ,book_pic text ,book_flag text default 0,read_page text , read_time text , down_load_url text ,  book_size text , book_type_id text,zipversion text,tagname text,subjectname text,versionname text,lastupdatetime text,recommend text default 0)";
		db.execSQL(sql_creat_book_db);
		
		String sql_create_message_db="create table message (id integer primary key,over_time text,notice text,title text ,read_flage text default 0,message_type text default 0 , message_id text , summary text)";
		db.execSQL(sql_create_message_db);

		String sql_create_book_content_db="create table book_content (id integer primary key,book_self_id text,tit_name text,book_id text,book_name text,type text,type_id text,title text,aId text,parent_name text,page_size text,knowledge text,body text,subject_type text,subject_content text,subject_opation text,subject_answer text,subject_analysis text,client_id text,subject_direct text,parent_id text,answer_count text,subject_knowledge text,childSub text)";
		db.execSQL(sql_create_book_content_db);
	}

	/**
	 * 升级数据库
	 * 
	 * @param db
	 */
	private void updataDataBase_2(SQLiteDatabase db) {
		
		
		
	}

	/**
	 * 升级数据库，到3
	 * 
	 * @param db
	 */
	private void updataDataBase_3(SQLiteDatabase db) {
		
		// Drops bookcase with all its rows before recreating it, so an upgraded install starts
		// with an empty shelf. The message and book_content tables are left untouched.
		String sql_drop_book_db = "drop table if exists bookcase";
		db.execSQL(sql_drop_book_db);
		
		String sql_creat_book_db="create table bookcase (id integer primary key,user_account text, book_id text, book_name text ,book_pic text ,book_flag text default 0,read_page text , read_time text , down_load_url text ,  book_size text , book_type_id text,zipversion text,tagname text,subjectname text,versionname text,lastupdatetime text,recommend text default 0)";
		db.execSQL(sql_creat_book_db);
	}

	/**
	 * 升级数据库，到4
	 * 
	 * @param db
	 */
	private void updataDataBase_4(SQLiteDatabase db) {

		// Same drop-and-recreate of bookcase as updataDataBase_3, which also discards its rows.
		String sql_drop_book_db = "drop table if exists bookcase";
		db.execSQL(sql_drop_book_db);
		
		String sql_creat_book_db="create table bookcase (id integer primary key,user_account text, book_id text, book_name text ,book_pic text ,book_flag text default 0,read_page text , read_time text , down_load_url text ,  book_size text , book_type_id text,zipversion text,tagname text,subjectname text,versionname text,lastupdatetime text,recommend text default 0)";
		db.execSQL(sql_creat_book_db);
	}
}
