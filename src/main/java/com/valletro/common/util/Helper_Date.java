/*
 * Formats a date as year-month-day hours:minutes:seconds in 24-hour time, with a new formatter on
 * each call.
 */
package com.valletro.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Helper_Date {

    public static String DateTimeFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
