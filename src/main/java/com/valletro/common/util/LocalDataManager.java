/*
 * Keeps the signed-in user's profile in the "userConfig" store and app start-up flags in the
 * APP_CONF store. Profile writes and reads also set the static KxxApiUtil.authToken, so loading a
 * profile or reading the account refreshes the token used for requests. Grade codes 0–12 are
 * mapped both to display labels and to a school-level code. Ages are computed from "yyyy-MM-dd"
 * birthdays, and any parse failure yields "0". Instance methods use the context held by the single
 * lazily created instance; the static helpers take a context per call.
 */
package com.valletro.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valletro.common.model.EnUserInfo;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class LocalDataManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static LocalDataManager instance = null;

    /**
     * These four flags live in APP_CONF; initConfiguration sets each of them to true.
     */
    public static String CONFIGURATION_FIST_START_APP = "isFistStartApp";
    public static String CONFIGURATION_BOOK_WIFI_DOWN_KEY = "isBookWifiDown";
    public static String CONFIGURATION_ERROR_WIFI_DOWN_KEY = "isErrorWifiDown";
    public static String CONFIGURATION_SHOW_NETINFOR_DIAGLOG = "isSHowNetInforDialog";


    /**
     * Name of the configuration store; the constructor also uses it to build the on-disk path.
     */
    private String APP_CONF = "kxx_configuration";
    /**
     * This path must name the same file as APP_CONF, because isHaveConfiguration checks for it
     * directly on disk. It is built from the context in the constructor.
     */
    private String APP_CONFIGURATION_PATH;


    public static LocalDataManager getInstance(Context context) {
        // Only the first caller's context is stored; later calls get the same instance whatever
        // context they pass.
        if (instance == null)
            instance = new LocalDataManager(context);
        return instance;
    }


    private Context context;

    /**
     * @param context
     */
    private LocalDataManager(Context context) {
        super();
        this.context = context;
        // Gives <dataDir>/shared_prefs/kxx_configuration.xml, the XML file Android keeps for the
        // APP_CONF store.
        APP_CONFIGURATION_PATH = context.getApplicationInfo().dataDir + "/shared_prefs/" + APP_CONF + ".xml";
    }

    // ----------------------------------------------------------------------------------------------------
    // 此处用于方便更新用户信息
    // ----------------------------------------------------------------------------------------------------

    public void saveLocalEnUserInfo(EnUserInfo enUserInfo) {
        // Any exception is printed and swallowed; if it happens before commit, none of these
        // values are stored.
        try {
            SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                    "userConfig");
            SharedPreferences.Editor editor = sp.edit();
            // The static token is updated before any write, so it changes even when the save later
            // fails.
            KxxApiUtil.authToken = enUserInfo.authToken;
            editor.putBoolean("kxxlogin", enUserInfo.kxxlogin);
            editor.putString("authToken", enUserInfo.authToken);
            // The id goes under "userAccount"; getUserAccount prefers the differently spelled
            // "userAccoun" key when both exist.
            editor.putString("userAccount", enUserInfo.id);
            editor.putString("uname", enUserInfo.uname);
            editor.putInt("grade", enUserInfo.grade);
            editor.putInt("section", enUserInfo.section);
            editor.putString("mobile", enUserInfo.mobile);
            editor.putString("email", enUserInfo.email);
            editor.putString("userphoto", enUserInfo.userphoto);
            editor.putString("baBsc", enUserInfo.baBsc);
            editor.putString("birthday", enUserInfo.birthday);
            editor.putString("sex", enUserInfo.sex);

            editor.putInt("points", enUserInfo.points);
            editor.putInt("exp", enUserInfo.exp);
            editor.putInt("nextExp", enUserInfo.nextExp);
            editor.putInt("level", enUserInfo.level);
            editor.putString("levelName", enUserInfo.levelName);
            editor.putInt("nextLevel", enUserInfo.nextLevel);
            editor.putString("nextLevelName", enUserInfo.nextLevelName);

            editor.putString("school", enUserInfo.school);
            editor.putString("inviteCode", enUserInfo.inviteCode);
            // Discount is stored as text and turned back into a number with Double.valueOf in
            // LoadLocalEnUserInfo.
            editor.putString("discount", enUserInfo.discount + "");

            // Records when this profile was saved, using Helper_Date's format.
            editor.putString("loginTime", Helper_Date.DateTimeFormat(new Date()));

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFirst160903(Context context, boolean value) {
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");
        SharedPreferences.Editor editor = sp.edit();
        // Kept in "userConfig" but left untouched by clearLocalEnUserInfo, so it survives a
        // logout.
        editor.putBoolean("first160903", value);
        editor.commit();
    }

    public static boolean getFirst160903(Context context) {
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");
        // Reads true until something sets it.
        return sp.getBoolean("first160903", true);
    }

    /**
     * 清空本地保存的用户信息
     */
    public void clearLocalEnUserInfo() {
        try {
            SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                    "userConfig");
            SharedPreferences.Editor editor = sp.edit();
            // Keys are overwritten with blank values rather than removed, so contains() checks
            // elsewhere still see them; for example, grade then reads 0 and userAccount reads "0".
            editor.putBoolean("kxxlogin", false);

            editor.putString("authToken", "");
            editor.putString("userAccount", "0");
            editor.putString("uname", "");
            editor.putInt("grade", 0);
            editor.putInt("section", 0);
            editor.putString("mobile", "");
            editor.putString("email", "");
            editor.putString("userphoto", "");
            editor.putString("baBsc", "");
            editor.putString("birthday", "");
            editor.putString("sex", "");

            editor.putInt("points", 0);
            editor.putInt("exp", 0);
            editor.putInt("nextExp", 0);
            editor.putString("school", "");
            editor.putString("inviteCode", "");
            editor.putInt("nextLevel", 0);
            editor.putString("nextLevelName", "");
            editor.putInt("level", 0);
            editor.putString("levelName", "");
            editor.putString("discount", "");
            editor.putString("loginTime", "");


            //删除userAccoun
            if (sp.contains("userAccoun")) {
                editor.remove("userAccoun");
            }
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EnUserInfo LoadLocalEnUserInfo() {
        // Created before reading, so if a read throws, the caller still gets an object holding
        // every field read up to that point.
        EnUserInfo enUserInfo = new EnUserInfo();
        try {
            SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                    "userConfig");
            enUserInfo.authToken = sp.getString("authToken", "");
            // Loading the profile also makes the stored token the active one for API calls.
            KxxApiUtil.authToken = enUserInfo.authToken;
            enUserInfo.kxxlogin = sp.getBoolean("kxxlogin", false);
            enUserInfo.uname = sp.getString("uname", "");
            enUserInfo.id = sp.getString("userAccount", "0");
            enUserInfo.sex = sp.getString("sex", "");
            enUserInfo.grade = sp.getInt("grade", 0);
            enUserInfo.section = sp.getInt("section", 0);
            enUserInfo.mobile = sp.getString("mobile", "");
            enUserInfo.email = sp.getString("email", "");
            enUserInfo.userphoto = sp.getString("userphoto", "");
            enUserInfo.baBsc = sp.getString("baBsc", "");
            enUserInfo.birthday = sp.getString("birthday", "");

            enUserInfo.points = sp.getInt("points", 0);
            enUserInfo.exp = sp.getInt("exp", 0);
            enUserInfo.nextExp = sp.getInt("nextExp", 0);
            enUserInfo.level = sp.getInt("level", 0);
            enUserInfo.levelName = sp.getString("levelName", "");
            enUserInfo.nextLevel = sp.getInt("nextLevel", 0);
            enUserInfo.nextLevelName = sp.getString("nextLevelName", "");

            enUserInfo.school = sp.getString("school", "");
            enUserInfo.inviteCode = sp.getString("inviteCode", "");
            // Parses the text form that saveLocalEnUserInfo wrote; "0" is used when the key is
            // missing.
            enUserInfo.discount = Double.valueOf(sp.getString("discount", "0"));

            enUserInfo.loginTime = sp.getString("loginTime", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enUserInfo;
    }

    /**
     * 获取用户账号
     *
     * @return
     */
    public String getUserAccount() {
        String userAccount = null;
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");

        // The "userAccoun" key takes precedence over "userAccount" whenever it is present.
        if (sp.contains("userAccoun")) {

            userAccount = sp.getString("userAccoun", "0");

        } else if (sp.contains("userAccount")) {

            userAccount = sp.getString("userAccount", "0");
        }

        // Any value that is not a plain signed integer becomes "0"; for example "12a" gives "0"
        // while "+5" is kept.
        if (userAccount != null && !isInteger(userAccount)) {
            userAccount = "0";
        }
        // Reading the account also refreshes the static token from the store.
        KxxApiUtil.authToken = sp.getString("authToken", "");
        // Neither key present leaves null, which is turned into "0".
        if (userAccount == null) {
            userAccount = "0";
        }
        return userAccount;
    }

    /**
     * 根据生日给出一个确定的年龄，不知道生日，传2000-01-01,就能给一个大概的年龄
     */
    public static int getAgeByBirthday(Date birthday) {
        Calendar cal = Calendar.getInstance();

        // A birthday after the current time gives 0 rather than a negative age.
        if (cal.getTime().before(birthday)) {
            return 0;
        }

        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the +1; only the comparison with the birth month
        // matters.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday has not yet
        // arrived; for example, born in month 5 on day 20, with today being month 5 day 19 ten
        // years later, the result is 10 − 1 = 9.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

    public String getUserAge() {
        String birthday = null;


        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");
        // Without the key, birthday stays null and the parse below fails, so the age stays "0".
        if (sp.contains("birthday")) {//直接查找，不用转类型

            birthday = sp.getString("birthday", "2000-01-01");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//解析时间
        String age = "0";
        try {
            // The inner catch handles any parse or age exception; the outer one also catches
            // Errors, so this method always returns a string.
            try {
                Date d = sdf.parse(birthday);
                age = "" + LocalDataManager.getAgeByBirthday(d);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {

        }
        return age;

    }

    /**
     * 根据生日，获取年龄
     *
     * @param birthday
     * @return
     */
    public String getUserAge(String birthday) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//解析时间
        // Starts at "0", which is what callers get for a null or unparsable birthday.
        String age = "0";
        try {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range parts such as month 13
                // roll over into the next year instead of failing.
                Date d = sdf.parse(birthday);
                age = "" + LocalDataManager.getAgeByBirthday(d);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Returning from finally means the method returns age even if something not caught
            // above was thrown, and that throwable is discarded.
            return age;
        }

    }

    public static boolean isInteger(String value) {
        // Accepts one or more digits with an optional leading sign.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(value).matches();
    }

    /**
     * 获取用户年级名称
     *
     * @return
     */
    public String getUserGrade() {
        String grade = null;
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");
        if (sp.contains("grade")) {
            // The starting value of 10 is what is used if the read below throws.
            int grade_sw = 10;
            try {
                grade_sw = sp.getInt("grade", 0);
            } catch (Exception e) {
                e.printStackTrace();
                // A non-int value under "grade" is replaced with 10 so that later reads succeed.
                sp.edit().putInt("grade", 10).commit();
            }

            // Codes 0 to 12 each map to a label; any other code leaves grade null.
            switch (grade_sw) {
                case 0:
                    grade = "未选择年级";
                    break;
                case 1:
                    grade = "小学一年级";
                    break;
                case 2:
                    grade = "小学二年级";
                    break;
                case 3:
                    grade = "小学三年级";
                    break;
                case 4:
                    grade = "小学四年级";
                    break;
                case 5:
                    grade = "小学五年级";
                    break;
                case 6:
                    grade = "小学六年级";
                    break;
                case 7:
                    grade = "初中一年级";
                    break;
                case 8:
                    grade = "初中二年级";
                    break;
                case 9:
                    grade = "初中三年级";
                    break;
                case 10:
                    grade = "高中一年级";
                    break;
                case 11:
                    grade = "高中二年级";
                    break;
                case 12:
                    grade = "高中三年级";
                    break;
                default:
                    break;
            }
        }

        if (grade == null) {
            // A missing key or an unknown code falls back to the same label as code 10.
            grade = "高中一年级";
        }
        return grade;
    }

    /**
     * @return 1 高中，2 初中，3 小学
     */
    public String getGrade() {
        String grade = null;
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context,
                "userConfig");
        if (sp.contains("grade")) {
            int grade_sw = sp.getInt("grade", 0);

            // Codes 7–9 give "2" and 10–12 give "1"; every other code, including 0 through 6,
            // falls through to "3" below.
            switch (grade_sw) {
                case 7:
                    grade = "2";
                    break;
                case 8:
                    grade = "2";
                    break;
                case 9:
                    grade = "2";
                    break;
                case 10:
                    grade = "1";
                    break;
                case 11:
                    grade = "1";
                    break;
                case 12:
                    grade = "1";
                    break;
                default:
                    break;
            }
        }

        if (grade == null) {
            // A missing "grade" key also gives "3".
            grade = "3";
        }
        return grade;
    }


    /**
     * 判断是否有配置文件
     *
     * @return
     */
    public boolean isHaveConfiguration() {
        File file = new File(APP_CONFIGURATION_PATH);
        // Checks the file on disk rather than the keys, so this stays false until something has
        // been committed to the APP_CONF store.
        return file.exists();
    }
    /**
     * 当没有配置文件的时候就，就自定义容器初始值
     */
    public void initConfiguration() {
        // Overwrites all four flags with true, including any values already saved.
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context, APP_CONF);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CONFIGURATION_FIST_START_APP, true);
        editor.putBoolean(CONFIGURATION_BOOK_WIFI_DOWN_KEY, true);
        editor.putBoolean(CONFIGURATION_ERROR_WIFI_DOWN_KEY, true);
        editor.putBoolean(CONFIGURATION_SHOW_NETINFOR_DIAGLOG, true);
        editor.commit();
    }
    
    /**
     * 用于判断是否是第一次启动
     * @return
     */
    public boolean isFistStartAPP() {
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context, APP_CONF);
        // Only an explicit false makes this return false; a missing key or a true value both count
        // as a first start.
        if (!sp.contains(CONFIGURATION_FIST_START_APP) || sp.getBoolean(CONFIGURATION_FIST_START_APP, true)==true) {
            return  true;
        }
        return false;
    }

    /**
     * 修改FistStartAPPState的状态，
     * @param state
     */
    public void changeFistStartAPPState(boolean state) {
        SharedPreferences sp = Helper_SharePrefrence.getSharedPreferences(context, APP_CONF);
        SharedPreferences.Editor editor = sp.edit();
        // Storing false here is what makes isFistStartAPP return false from then on.
        editor.putBoolean(CONFIGURATION_FIST_START_APP, state);
        editor.commit();
    }

}
