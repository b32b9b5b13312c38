/*
 * Static accessors for a few settings in the same "kxx_configuration" store that LocalDataManager
 * uses, plus a read of the invite code from the "userConfig" profile store. Because the store name
 * and the book-download key string match LocalDataManager's, values written by its
 * initConfiguration are the ones isBookWifiDown reads. Each write opens the store and commits
 * synchronously.
 */
package com.valletro.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharePreference {

    /**
     * Must stay equal to LocalDataManager's APP_CONF so both classes read and write the same file.
     */
    private static String APP_CONF = "kxx_configuration";
    public static String SCREEN_BRIGHTNESS = "ScreenBrightness";
    public static String CONFIGURATION_BOOK_WIFI_DOWN_KEY = "isBookWifiDown";
    public static String NETWORK_STATE = "networkstatu";


    public static boolean isBookWifiDown(Context context){
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context, APP_CONF);
        // Only an explicit false returns false; a missing key counts as enabled.
        if (!sp.contains(CONFIGURATION_BOOK_WIFI_DOWN_KEY) || sp.getBoolean(CONFIGURATION_BOOK_WIFI_DOWN_KEY, true)==true) {
            return  true;
        }
        return false;
    }

    public static void changeIsBookWifiDownState(Context context, boolean state) {
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context, APP_CONF);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CONFIGURATION_BOOK_WIFI_DOWN_KEY, state);
        editor.commit();
    }


    /**
     * 修改ScreenBrightness的状态
     * @param state
     */
    public static void changeScreenBrightness(int state,Context context) {
        SharedPreferences sp = context.getSharedPreferences(APP_CONF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SCREEN_BRIGHTNESS, state);
        editor.commit();
    }


    public static void saveNetWorkStatu(int state,Context context){
        SharedPreferences sp = context.getSharedPreferences(APP_CONF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NETWORK_STATE, state);
        editor.commit();
    }

    public static int getNetWorkStatu(Context context){
        SharedPreferences sp = context.getSharedPreferences(APP_CONF, Context.MODE_PRIVATE);
        // Returns -100 when no network state has ever been saved.
        return sp.getInt(NETWORK_STATE, -100);
    }

    /**
     * 获取用户邀请码
     * @return
     */
    public static String getUserInviteCode(Context context){
        String inviteCode = null;
        SharedPreferences sp = context.getSharedPreferences("userConfig",
                Context.MODE_PRIVATE);
        // A present key is returned as stored, including the empty value clearLocalEnUserInfo
        // writes; the placeholder is used only when the key is absent.
        if (sp.contains("inviteCode")) {

            inviteCode = sp.getString("inviteCode", "暂无");
        }
        if (inviteCode == null) {
            inviteCode = "暂无";
        }
        return inviteCode;
    }




}
