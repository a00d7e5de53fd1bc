/*
 * Small string conversions used by the forms: null-safe comparison, intent extras with an empty
 * default, and dates moved between the saved year-month-day form, the displayed month/day/year
 * form and three date boxes. It also formats numbers with a dot separator and checks email
 * addresses the same way as the login pages.
 */
package com.evrinex.mobilize.util;

import android.content.Intent;
import android.text.TextUtils;

import com.evrinex.login.UtilsKt;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * String helpers for the setup pages and the details screens.
 */
public class StringUtil {

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean compare(String first, String second) {
        return TextUtils.equals(first, second);
    }

    /**
     * @return the string extra under key, or "" when the intent has none.
     */
    public static String getString(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        // getStringExtra gives null for a missing extra; callers get "" instead, so they can use
        // the text without a null test.
        return value == null ? "" : value;
    }

    /**
     * Turns a saved year-month-day date into the month/day/year form the date fields and
     * CalendarActivity use, e.g. "2024-03-05" becomes "03/05/2024". Text that does not parse,
     * such as "", is returned unchanged.
     */
    public static String getDateToDisplay(String date) {
        try {
            return DateUtil._mm_dd_yyyy().format(DateUtil._yyyy_mm_dd().parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The reverse of getDateToDisplay: "03/05/2024" becomes "2024-03-05". Text that does not
     * parse is returned unchanged.
     */
    public static String getDateToSave(String date) {
        try {
            return DateUtil._yyyy_mm_dd().format(DateUtil._mm_dd_yyyy().parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Splits a year-month-day date into the three date boxes: month and day without a leading
     * zero and the year as its last two digits, e.g. "2024-03-05" gives {"3", "5", "24"}. Text
     * that does not parse gives three empty boxes.
     */
    public static String[] getDateFormatted(String date) {
        Date parsed;
        try {
            parsed = DateUtil._yyyy_mm_dd().parse(date);
        } catch (ParseException e) {
            return new String[]{"", "", ""};
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // MONTH counts from 0, hence the + 1, so March is 2 and shows as "3". substring(2, 4)
        // keeps the third and fourth characters of the year, so 2024 gives "24".
        return new String[]{
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DATE)),
                String.valueOf(calendar.get(Calendar.YEAR)).substring(2, 4)};
    }

    /**
     * Formats a number with exactly the given count of decimals and a dot as the separator, e.g.
     * (3.14159, 2) gives "3.14" and (25, 1) gives "25.0".
     */
    public static String decimalFormat(Number value, int decimals) {
        // For decimals = 2 the pattern is "#0.00": at least one integer digit and exactly two
        // fraction digits. A count of 0 or below gives "#0", a whole number.
        StringBuilder pattern = new StringBuilder("#0");
        // DecimalFormat rounds half-even, so (2.5, 0) gives "2" and (3.5, 0) gives "4". The
        // pattern has no grouping, so the only comma replaced later is a decimal separator.
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        // As in Util.formatTo1Decimal, a locale comma separator is swapped for a dot.
        return new DecimalFormat(pattern.toString()).format(value).replace(",", ".");
    }

    /**
     * Same check as the login pages (com.evrinex.login.isValidEmail).
     */
    public static boolean isValidEmail(CharSequence target) {
        // Delegates unchanged, so both parts of the app accept and reject the same addresses.
        return UtilsKt.isValidEmail(target);
    }
}
