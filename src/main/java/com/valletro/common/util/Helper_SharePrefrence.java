/*
 * Static shortcuts over Context.getSharedPreferences. Each store is named by the caller, and every
 * overload without a mode argument uses MODE_PRIVATE. Each save and remove helper opens the store,
 * changes one key and commits at once, so separate calls are never batched. Callers who need
 * several changes in one write take an editor from getEditor, fill it, and pass it to commit.
 */
package com.valletro.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Helper_SharePrefrence {

	/**
	 * 这里主要是不想重复写context参数给其他程序员，想使用采用sharedpreferece的方法吧
	 * @param context
	 * @return
	 */
	public static SharedPreferences getSharedPreferences(
			final Context context,String PREF_NAME) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
	public static SharedPreferences getSharedPreferences(
			final Context context,String PREF_NAME,int mode) {

		// The mode is passed through unchanged, so a caller can open the same store name with a
		// mode other than MODE_PRIVATE.
		return context.getSharedPreferences(PREF_NAME,mode);
	}
	
	public static SharedPreferences.Editor getEditor(final Context context,String PREF_NAME) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		// A fresh editor holds no changes; nothing reaches the store until commit or apply is
		// called on it.
		return mSettings.edit();
	}

	public static SharedPreferences.Editor getEditor(final Context context,String PREF_NAME,int mode) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				mode);
		return mSettings.edit();
	}
	public static void saveKey(final Context context,String PREF_NAME ,final String key, final String value) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSettings.edit();
		mEditor.putString(key, value);
		// commit writes synchronously and returns whether it succeeded; here that result is
		// dropped, so a failed write goes unnoticed.
		mEditor.commit();
	}

	public static void saveBooleanKey(final Context context,String PREF_NAME ,final String key,
			final boolean value) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSettings.edit();
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}

	public static void saveIntKey(final Context context,String PREF_NAME ,final String key,
			final int value) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSettings.edit();
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public static int loadIntKey(final Context context,String PREF_NAME ,
			String key, int defValue) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		// defValue is returned only when the key is absent; the library throws ClassCastException
		// if the key holds a non-int value.
		return mSettings.getInt(key, defValue);
	}

	public static String loadKey(final Context context,String PREF_NAME ,final String key) {
		// A missing key reads as the empty string, so a stored empty value and a missing one
		// cannot be told apart.
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getString(key, "");
	}

	public static boolean loadBooleanKey(final Context context,String PREF_NAME ,final String key) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		return mSettings.getBoolean(key, false);
	}

	public static void removeKey(final Context context,String PREF_NAME ,final String key) {
		SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSettings.edit();
		mEditor.remove(key);
		mEditor.commit();
	}

	/**
	 * 是否提交成功
	 * 
	 * @param mEditor
	 * @return
	 */
	public static boolean commit(SharedPreferences.Editor mEditor) {
		// Returns the commit result, so callers can see whether a batched write was stored.
		return mEditor.commit();
	}

	public static void removeKey(String key, SharedPreferences.Editor mEditor) {
		mEditor.remove(key);
		// The commit writes every change pending on this editor, including ones queued before this
		// call, and not just the removal.
		mEditor.commit();
	}

	public static void clearkeys(SharedPreferences.Editor mEditor) {
		// Per the SharedPreferences contract, clear is applied before any puts queued on the same
		// editor, so those puts survive the commit.
		mEditor.clear();
		mEditor.commit();
	}
}
