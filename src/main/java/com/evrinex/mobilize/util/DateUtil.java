/*
 * Converts between date strings, Date objects and epoch milliseconds for events, actions and
 * stages, and builds display texts such as month/day or times of day. Some formatters are shared
 * static instances and others come new from factory methods on each call. Parsing methods do not
 * throw: on a bad string they return an empty string, the input unchanged, the current time or
 * true, depending on the method. Day arithmetic uses Calendar in the default time zone.
 */
package com.evrinex.mobilize.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DateUtil {

    /**
     * Pattern strings for the factory methods below, which build a new US-locale formatter on each
     * call.
     */
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String MM_DD_YY_HH_MMA = "MM/dd/yy hh:mm a";
    private static final String MM_DD_YY_HH_MM = "MM/dd/yy HH:mm";
    private static final String MM_DD_YYYY = "MM/dd/yyyy";
    private static final String HH_MM_A = "h:mm a";
    private static final String HH_MM = "H:mm";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_yyyyMMdd_HHmmss = "yyyyMMdd_HHmmss";
    private static final String MMM_DD_YYYY_SL_HH_MM_A = "MMM dd, yyyy '/' hh:mm a";

    // event
    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    // action date
    public static final SimpleDateFormat YYYY_MM_DD_NEW = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    // stages date
    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

    /**
     * Built with the default locale; getDateFromString parses through it.
     */
    private static final SimpleDateFormat Simple_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat MM_DD = new SimpleDateFormat("MM/dd", Locale.getDefault());

    private static final SimpleDateFormat HH_MM_AA = new SimpleDateFormat("h:mm a", Locale.US);

    private static final SimpleDateFormat HH_MM_24 = new SimpleDateFormat("HH:mm", Locale.US);

    private static final SimpleDateFormat MM_DD_YY = new SimpleDateFormat("MM/dd/yy", Locale.US);
    /**
     * @return year-Month-Date Hour-Min-Sec formatter with US locale
     */
    public static SimpleDateFormat _yyyy_mm_dd_hh_mm_ss() {
        return new SimpleDateFormat(DateUtil.YYYY_MM_DD_HH_MM_SS, Locale.US);
    }

    public static SimpleDateFormat _mm_dd_yy_hh_mm_a() {
        return new SimpleDateFormat(DateUtil.MM_DD_YY_HH_MMA, Locale.US);
    }

    public static SimpleDateFormat _mm_dd_yy_hh_mm() {
        return new SimpleDateFormat(DateUtil.MM_DD_YY_HH_MM, Locale.US);
    }

    /**
     * Unlike the factories around it, this returns the shared static instance rather than a new
     * one.
     */
    public static SimpleDateFormat _yyyy_mm_dd_t_hh_mm_ss() {
        return YYYY_MM_DD_T_HH_MM_SS;
    }

    public static SimpleDateFormat _yyyy_mm_dd_new() {
        return YYYY_MM_DD_NEW;
    }

    public static SimpleDateFormat _mmm_dd_yyyy_sl_hh_mm_a() {
        return new SimpleDateFormat(DateUtil.MMM_DD_YYYY_SL_HH_MM_A, Locale.US);
    }

    /**
     * @return year-Month-Date formatter with US locale
     */
    public static SimpleDateFormat _yyyy_mm_dd() {
        return new SimpleDateFormat(DateUtil.YYYY_MM_DD, Locale.US);
    }

    /**
     * @return Month/Date/year formatter with US locale
     */
    public static SimpleDateFormat _mm_dd_yyyy() {
        return new SimpleDateFormat(DateUtil.MM_DD_YYYY, Locale.US);
    }

    /**
     * @return Hour:Minute Am/pm formatter with US locale
     */
    public static SimpleDateFormat _hh_mm_a() {
        return new SimpleDateFormat(DateUtil.HH_MM_A, Locale.US);
    }


    /**
     * @return Hour:Minute formatter with US locale
     */
    public static SimpleDateFormat _hh_mm() {
        return new SimpleDateFormat(DateUtil.HH_MM, Locale.US);
    }

    public static boolean isToday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Calendar today = Calendar.getInstance();
        // The same day-of-year in the same year means the same calendar day in the default time
        // zone.
        return today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }

    public static String getDayMonthFromDate(String date) {
        try {

            // "2021-03-05T14:30:00" parses and then formats as "03/05"; unparsable text yields "".
            Date parsedDate = YYYY_MM_DD_T_HH_MM_SS.parse(date);

            return MM_DD.format(parsedDate);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getTimeFromDate(String date) {
        try {
            // "2021-03-05T14:30:00" gives "2:30 PM"; the 24-hour variant below gives "14:30".
            Date parsedDate = YYYY_MM_DD_T_HH_MM_SS.parse(date);
            return HH_MM_AA.format(parsedDate);
        } catch (ParseException e) {
            return "";
        }
    }

    public static Date getDateFromString(String date) {
        try {
            return Simple_YYYY_MM_DD.parse(date);
        } catch (ParseException e) {
            // A string that does not match yyyy-MM-dd falls back to the current moment.
            return new Date();
        }
    }

    public static String getTimeFromDate24(String date) {
        try {
            Date parsedDate = YYYY_MM_DD_T_HH_MM_SS.parse(date);
            return HH_MM_24.format(parsedDate);
        } catch (ParseException e) {
            return "";
        }
    }

    //get month/day from TreeMap
    public static String getTimeFromTimestamp(TreeMap<Float, Long> timestamp, float time) {

        // floorEntry returns the entry with the greatest key at or below time. With keys 0, 1 and
        // 2 (size 3), time 1.6 uses key 1's value, while time 2.5 exceeds size minus 1 and returns
        // "". A zero value or no lower key also returns "".
        Map.Entry<Float, Long> entry = timestamp.floorEntry(time);
        if (entry != null) {
            if (time > timestamp.size() - 1 || entry.getValue() == 0) {
                return "";
            }
        } else {
            return "";
        }
        return MM_DD.format(entry.getValue()).toLowerCase();
    }

    //helper for month/day
    public static String getMMdd(Long date) {
        // The Long is formatted as epoch milliseconds.
        return MM_DD.format(date).toLowerCase();
    }

    public static String getYyyyMmDdHhMmSs(Long date) {
        return YYYY_MM_DD_T_HH_MM_SS.format(date).toLowerCase();
    }

    public static String convertDateForActions(String actionDate) {
        try {
            // "2021-03-05" becomes "03/05/21"; text that fails to parse is returned unchanged.
            return MM_DD_YY.format(_yyyy_mm_dd().parse(actionDate));
        } catch (ParseException e) {
            return actionDate;
        }
    }

    public static String convertDateForStages(String stageDate) {
        try {
            // The stage string must start in the event pattern, such as "2021-03-05T14:30:00",
            // which gives "03/05/21".
            return MM_DD_YY.format(_yyyy_mm_dd_t_hh_mm_ss().parse(stageDate));
        } catch (ParseException e) {
            return stageDate;
        }
    }

    public static Date getDateFromEventString(String eventDate) {
        try {
            return _yyyy_mm_dd_t_hh_mm_ss().parse(eventDate);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date getDateFromEventStringNew(String eventDate) {
        try {
            // Parses only the yyyy-MM-dd form and returns the current moment on failure.
            return _yyyy_mm_dd().parse(eventDate);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static long getLongDateFromAction(String date) {
        try {
            // Adds the zone offset in effect at the parsed date, e.g. UTC-5 moves the parsed local
            // midnight 5 hours earlier.
            Date parsed = _yyyy_mm_dd_new().parse(date);
            int offset = new GregorianCalendar().getTimeZone().getOffset(parsed.getTime());
            return parsed.getTime() + offset;
        } catch (ParseException e) {
            return new Date().getTime();
        }
    }

    public static long getLongDateFromStage(String date) {
        try {
            Date parsed = _yyyy_mm_dd_t_hh_mm_ss().parse(date);
            // Same offset step as getLongDateFromAction, applied to a full event-pattern
            // timestamp.
            int offset = new GregorianCalendar().getTimeZone().getOffset(parsed.getTime());
            return parsed.getTime() + offset;
        } catch (ParseException e) {
            return new Date().getTime();
        }
    }

    public static boolean isFirstDateEarlier(String eventDate, String date) {
        try {
            // The two strings use different patterns. For example, "2021-03-05" is local midnight,
            // so it is earlier than "2021-03-05T00:00:01" and the method returns true. A parse
            // failure also returns true.
            Date eventDateLong = _yyyy_mm_dd().parse(eventDate);
            Date lastEventDateLong = _yyyy_mm_dd_t_hh_mm_ss().parse(date);

            return (eventDateLong.getTime() < lastEventDateLong.getTime());
        } catch (ParseException e) {
            return true;
        }
    }

    public static Long getCalculatedDate(int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // days may be negative; add carries across month and year ends, so -7 gives the same time
        // one week ago.
        cal.add(Calendar.DAY_OF_YEAR, days);

        return cal.getTimeInMillis();
    }

    public static Long getCalculatedDateFromStart(int days) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        // Only the hour is set to 0; minutes, seconds and milliseconds of the current time are
        // kept before days are added.
        date.setHours(0);
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, days);

        return cal.getTimeInMillis();
    }

}
