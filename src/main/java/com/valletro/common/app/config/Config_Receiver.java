/*
 * Receiver identifier strings; anything that matches on them needs the exact same text, so editing
 * a value breaks that match.
 */
package com.valletro.common.app.config;

public class Config_Receiver {

    public static final String RECEIVER_TO_UPDATAAPP = "com.renmelin.kxx.app.main.MainActivity.MainReceiver";

    public static final String RECEIVER_TO_LOGIN = "com.renmelin.kxx.app.main.control.receiver.ToLoginReceiver";

    public static final String RECEIVER_TO_REFRESHCLASS = "com.renmelin.kxx.app.kxxfind.MainFragment.MainFragmentReceiver";


}
