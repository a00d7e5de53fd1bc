/*
 * Binds a list of user views, supplied as a map, to swipeable home-screen rows. Each row shows a
 * name, an optional creator line, up to two notification messages, a flag colour and count, and up
 * to six warning badges in the pull-out panel. updateAdapter copies the map's values and keys into
 * two parallel lists, so a row position indexes both the entry and its map key. For each row,
 * onBindViewHolder orders the entry's notifications by getS() from high to low. It builds the
 * first two messages through getNotificationMsg, then setFirstValue, then getStrings, converting
 * units from the stored preferences. mContext is only set in onCreateViewHolder, so binding relies
 * on a holder having been created first.
 */
package com.evrinex.mobilize.adapters.homescreen;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ReplaceValues;
import com.evrinex.mobilize.pojo.UserView;
import com.evrinex.mobilize.pojo.ViewNotification;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NotificationUtils;
import com.evrinex.mobilize.util.Util;
import com.google.gson.internal.LinkedTreeMap;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * The adapter holds row data in userViews and viewIds, caches the context and the first row's
 * holder, and formats every message at bind time from preferences read on each call.
 */
public class RecyclerHomeAdapter extends RecyclerView.Adapter<RecyclerHomeAdapter.HomeViewHolder>{

    private static final String TAG = "RecyclerHomeAdapter";

    /**
     * Filled together with viewIds by updateAdapter, so index i of each list describes the same
     * map entry.
     */
    private final List<UserView> userViews = new ArrayList<>();
    /**
     * Map keys in the same order as userViews; onClick passes viewIds.get(pos) to the view click
     * listener.
     */
    private final List<Integer> viewIds = new ArrayList<>();
    /**
     * Locale weekday names indexed by Calendar day constants from 1 to 7, so index 0 is never used
     * by the type-15 lookup.
     */
    private String[] days = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
    /**
     * Assigned from the parent in onCreateViewHolder; it stays null until the first holder is
     * created.
     */
    private Context mContext;
    private final OnViewClickListener mOnViewClickListener;
    private final OnNotificationNoClick mOnNotificationNoClick;
    /**
     * Points to whichever holder was most recently bound at position 0, because holders are
     * recycled; openFirstItem and closeFirstItem need it to be non-null.
     */
    private HomeViewHolder mViewHolderFirstItem;
    /**
     * Width in pixels applied to each holder's pull-out panel (bottom_wrapper1) in the
     * HomeViewHolder constructor.
     */
    private final double mWidth;
    /**
     * Only stored and returned through setUpdateTag and getUpdateTag; nothing inside the adapter
     * reads it.
     */
    private int updateTag;
    /**
     * Multiplier from miles per hour to metres per second, used when the wind preference is 4.
     */
    private final static  double MPH_MS = 0.44704;
    /**
     * Type code that setFirstValue checks to pick the EC unit label and decimal places.
     */
    private static final int EC_NOTIFICATION = 10;
    /**
     * Maps the string key of a notification to the label shown beside its badge; a key not listed
     * here, such as "23", gets an empty label.
     */
    private static final HashMap<String, Integer> notificationLabels = new HashMap<>();

    public RecyclerHomeAdapter(Map<Integer, UserView> userViews, OnViewClickListener onItemClickListener,
                               OnNotificationNoClick onNotificationNoClick, double width) {
        updateAdapter(userViews);
        mWidth = width;
        this.mOnViewClickListener = onItemClickListener;
        mOnNotificationNoClick = onNotificationNoClick;
    }

    static {
        // Keys match the keys of the notification map returned by getN(). Several keys share one
        // label, such as "2", "9" and "17", so their badges can merge in onBindViewHolder.
        notificationLabels.put("1", R.string.dm_notification_frost_reached);
        notificationLabels.put("2",R.string.dm_notification_forecast);
        notificationLabels.put("3", R.string.dm_notification_hi_wind);
        notificationLabels.put("4", R.string.dm_notification_hi_wind_avg);
        notificationLabels.put("5",R.string.dm_notification_hi_rain_rate);
        notificationLabels.put("6", R.string.dm_notification_daily_rain);
        notificationLabels.put("7", R.string.wl_console_temp);
        notificationLabels.put("8", R.string.dm_notification_min_water);
        notificationLabels.put("9",R.string.dm_notification_forecast);
        notificationLabels.put("10", R.string.dm_notification_ec_threshold);
        notificationLabels.put("11",R.string.dm_high_risk);
        notificationLabels.put("12", R.string.dm_moderate_risk);
        notificationLabels.put("13", R.string.dm_notification_early_warning);
        notificationLabels.put("14", R.string.dm_notification_early_forecast);
        notificationLabels.put("15", R.string.dm_notification_frost_forecast);
        notificationLabels.put("16", R.string.dm_notification_h20_warning);
        notificationLabels.put("17", R.string.dm_notification_forecast);
        notificationLabels.put("18", R.string.dm_notification_min_forecast);
        notificationLabels.put("19", R.string.dm_low_risk);
        notificationLabels.put("20", R.string.dm_notification_harvest);
        notificationLabels.put("21", R.string.dm_notification_max_water);
        notificationLabels.put("22", R.string.dm_notification_milestone);
        notificationLabels.put("24", R.string.wl_console_temperature);
        notificationLabels.put("31", R.string.wl_console_humidity);
        notificationLabels.put("35", R.string.dm_notification_leaf_wetness);
        notificationLabels.put("39", R.string.dm_notification_low_wet_bulb);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Caches the context here for every later getString and getColor call in binding and
        // formatting.
        mContext = parent.getContext();
        return new HomeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_home_screen_items, parent, false));
    }

    /**
     * Fills one row and rebuilds all of its text, colours and visibility, because recycled holders
     * carry the previous row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {

        if(position == 0) {
            mViewHolderFirstItem = holder;
        }

        // A null entry returns before the swipe setup at the end, so that holder keeps whatever it
        // showed before.
        UserView entry = userViews.get(position);

        if(entry == null)
            return;

        try {
            String viewName = entry.getVn();
            String viewType = entry.getUserType();
            holder.textViewViewName.setText(viewName);
            holder.textViewCreatorName.setText(entry.getCn());
            // The creator line is hidden only when getUserType() equals CREATOR, ignoring case.
            holder.textViewCreatorName.setVisibility(viewType.equalsIgnoreCase("CREATOR") ? View.GONE : View.VISIBLE);

            HashMap<String,ViewNotification> notifications = entry.getN();
            if( notifications != null && !notifications.isEmpty()) {
                // Ordering by getS() from high to low means keys.get(0) and keys.get(1) below are
                // the two highest-ranked notifications.
                final Map<String, ViewNotification> sortedNotifications = entriesSortedByValues(notifications);
                List<String> keys = new ArrayList<>(sortedNotifications.keySet());
                // The map was checked non-empty above, so the else branch always has exactly one
                // key.
                if (keys.size() >= 2) {
                    String key1 = keys.get(0);
                    String key2 = keys.get(1);
                    String notification1 = getNotificationMsg(sortedNotifications, key1, mContext);
                    String notification2 = getNotificationMsg(sortedNotifications, key2, mContext);
                    holder.textViewNotification1.setText(notification1);
                    holder.textViewNotification2.setText(notification2);
                    holder.textViewNotification2.setVisibility(View.VISIBLE);
                } else {
                    String key1 = keys.get(0);
                    String notification = getNotificationMsg(sortedNotifications, key1, mContext);
                    holder.textViewNotification1.setText(notification);
                    holder.textViewNotification2.setVisibility(View.GONE);
                }

                // Every notification, including those with getS() of 0, is kept here for
                // getFlagColor.
                ArrayList<ViewNotification> value = new ArrayList<>(sortedNotifications.values());
                // Each key is a one-entry map of label to icon text. Two notifications with the
                // same label and icon text therefore collapse into one badge, with the later
                // getS() winning, while count still counts both.
                Map<Map<String, String>, Integer> notificationMap = new HashMap<>();
                int count = 0;

                for (Map.Entry<String, ViewNotification> notification : sortedNotifications.entrySet()){
                    Map<String,String> stringMap = new HashMap<>();
                    // Notifications whose getS() is 0 get no badge and are left out of count.
                    if(notification != null && notification.getValue().getS() != 0) {
                        String iconText = notification.getValue().getI() == null ? "" : notification.getValue().getI();
                        Integer id = notificationLabels.get(notification.getKey());
                        String text = id != null ? mContext.getString(id) : "";
                        stringMap.put(text,iconText);
                        notificationMap.put(stringMap,notification.getValue().getS());
                        count++;
                    }
                }
                // Badges are placed in order of getS(), highest first.
                Map<Map<String, String>, Integer> countList = sortByValues(notificationMap);

                // The arrays are crossed. warningIcon holds the ...Text views and receives the
                // label, while warningText holds the ...Icon views and receives the glyph and
                // colour.
                TextView[] warningIcon = {holder.textViewWarningText1,holder.textViewWarningText2,holder.textViewWarningText3
                        ,holder.textViewWarningText4,holder.textViewWarningText5,holder.textViewWarningText6};
                TextView[] warningText = {holder.textViewWarningIcon1,holder.textViewWarningIcon2,holder.textViewWarningIcon3
                        ,holder.textViewWarningIcon4,holder.textViewWarningIcon5,holder.textViewWarningIcon6};

                // Every badge slot is hidden first so that slots not refilled for this row stay
                // hidden.
                for (int i = 0; i < warningIcon.length ; i++) {
                    warningText[i].setVisibility(View.INVISIBLE);
                    warningIcon[i].setVisibility(View.INVISIBLE);
                }
                // Only six slots exist. A seventh badge throws at warningIcon[6], which is caught
                // here, so the first six stay shown and the rest are dropped.
                try {
                    int index = 0;
                    for (Map.Entry<Map<String,String>, Integer> e : countList.entrySet()){
                        // Each key map holds one entry, so this inner loop fills one slot per
                        // outer pass.
                        for (Map.Entry<String, String> m : e.getKey().entrySet()){
                            warningIcon[index].setText(m.getKey());
                            warningText[index].setText(NotificationUtils.getNotificationTypeIcon(m.getValue()));
                            // The badge colour comes from that notification's getS() through
                            // getColorForAdapter.
                            warningText[index].setTextColor(getColorForAdapter(mContext, e.getValue()));
                            warningIcon[index].setVisibility(View.VISIBLE);
                            warningText[index].setVisibility(View.VISIBLE);
                        }
                        index++;
                    }
                } catch (Exception ex){
                    LogUtil.e(TAG,"onBindViewHolder Map.Entry: "+ex.getMessage());
                }

                // With no non-zero notification, swiping is disabled and the flag and count are
                // hidden by making their text transparent.
                if (count == 0){
                    holder.swipeLayout.setSwipeEnabled(false);
                    holder.textViewWarningColor.setTextColor(Color.TRANSPARENT);
                    holder.textViewWarningCount.setTextColor(Color.TRANSPARENT);
                } else {
                    holder.swipeLayout.setSwipeEnabled(true);
                    // The flag uses the largest getS() across all notifications; for example,
                    // values 2, 5 and 0 give 5, which is header_orange.
                    holder.textViewWarningColor.setTextColor(getFlagColor(mContext, value));
                    holder.textViewWarningCount.setText(String.valueOf(count));
                    holder.textViewWarningCount.setTextColor(Color.WHITE);
                }

            } else {
                // With no notifications, the row shows placeholder texts. The second line is shown
                // only when isHasReports() is false, and swiping stays disabled.
                holder.textViewWarningCount.setText("0");
                holder.textViewWarningCount.setTextColor(Color.TRANSPARENT);
                holder.textViewWarningColor.setTextColor(Color.TRANSPARENT);
                holder.textViewNotification1.setText(R.string.dm_no_details_to_display);
                holder.textViewNotification2.setText(R.string.dm_add_report_to_enable);
                if (entry.isHasReports()){
                    holder.textViewNotification2.setVisibility(View.INVISIBLE);
                } else {
                    holder.textViewNotification2.setVisibility(View.VISIBLE);
                }
                holder.swipeLayout.setSwipeEnabled(false);
            }
        } catch (Exception e){
            // Any failure stops filling the row but is only logged, so the swipe setup below still
            // runs.
            LogUtil.e(TAG,"onBindViewHolder: "+e.getMessage());
        }
        // This runs on every bind, outside the try, so each holder's pull-out panel drags from the
        // left edge even after a binding error.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left,holder.swipeLayout.findViewById(R.id.bottom_wrapper1));
    }

    /**
     * Call this only after position 0 has been bound; otherwise mViewHolderFirstItem is null.
     */
    public void openFirstItem(){
        mViewHolderFirstItem.swipeLayout.open(true, SwipeLayout.DragEdge.Left);
    }

    public void closeFirstItem(){
        mViewHolderFirstItem.swipeLayout.close();
    }

    /**
     * Maps a getS() value from 0 to 6 onto a colour ladder, for example 4 to header_yellow; any
     * other value, including negatives, falls to davis_background.
     */
    private static int getColorForAdapter(Context mContext, int count){
        int colorId;
        switch (count){
            case 0:
                colorId = R.color.white;
                break;
            case 1:
                colorId = R.color.setting_sub_tab;
                break;
            case 2:
                colorId = R.color.header_blue;
                break;
            case 3:
                colorId = R.color.header_green;
                break;
            case 4:
                colorId = R.color.header_yellow;
                break;
            case 5:
                colorId = R.color.header_orange;
                break;
            case 6:
                colorId = R.color.header_red;
                break;
            default:
                colorId = R.color.davis_background;
        }

        return ContextCompat.getColor(mContext, colorId);
    }

    /**
     * Returns the colour of the largest getS() in the list; the list must be non-empty because of
     * get(0), which the caller ensures.
     */
    private static int getFlagColor(Context context, @NonNull List<ViewNotification> notifications) {
        int notification = notifications.get(0).getS();

        for (ViewNotification viewNotification : notifications) {
            if (notification < viewNotification.getS()) {
                notification = viewNotification.getS();
            }
        }

        return getColorForAdapter(context, notification);
    }

    /**
     * The comparator puts entries with larger getS() first. On a tie it returns 1 instead of 0, so
     * equal entries are never treated as duplicates and all of them are kept, each after those
     * already added. Gson's LinkedTreeMap iterates in insertion order, which keeps this ordering
     * in the map it returns. For example, getS() values of 2 for "3", 4 for "5" and 2 for "7" come
     * out as "5" first, then "3" and "7" in the order the source map yielded them.
     */
    static Map<String, ViewNotification> entriesSortedByValues(Map<String, ViewNotification> map) {
        SortedSet<Map.Entry<String, ViewNotification>> sortedEntries = new TreeSet<>(
                (e1, e2) -> {
                    int res = Integer.compare(e2.getValue().getS(), e1.getValue().getS());
                    return res == 0 ? 1 : res;
                }
        );
        sortedEntries.addAll(map.entrySet());
        Map<String, ViewNotification> sortedMap = new LinkedTreeMap<>();
        for (Map.Entry<String, ViewNotification> entry: sortedEntries){
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * Sorts raw entries by their Comparable values, largest first, and copies them into a
     * LinkedHashMap that keeps that order. Collections.sort is stable, so equal values keep their
     * source order.
     */
    private static HashMap sortByValues(Map map) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, (o1, o2) -> ((Comparable) ((Map.Entry) (o2)).getValue()).compareTo(((Map.Entry) (o1)).getValue()));
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

    @Override
    public int getItemCount() {
        return userViews.size();
    }

    /**
     * Turns a digit-only key into the type code, and any other key into 0. With no getR() list,
     * only types 11, 12, 19 and 14 have fixed texts, and every other type yields an empty string.
     * The key must exist in notifications because get(key) is dereferenced directly.
     */
    private String getNotificationMsg(Map<String, ViewNotification> notifications, String key, Context mContext) {
        ArrayList<ReplaceValues> replaceValues = notifications.get(key).getR();
        int type = 0;
        if (!checkEmpty(key) && TextUtils.isDigitsOnly(key)) {
            type = Integer.valueOf(key);
        }
        String value;
        if (replaceValues == null) {
            switch (type){
                case 11:
                    value = mContext.getString(R.string.dm_notification_ipm_high_risk_level);
                    break;
                case 12:
                    value = mContext.getString(R.string.dm_notification_ipm_moderate_risk_level);
                    break;
                case 19:
                    value = mContext.getString(R.string.dm_notification_ipm_low_risk_level);
                    break;
                case 14:
                    value = mContext.getString(R.string.dm_frost_warning_level);
                    break;
                default:
                    value = "";
                    break;
            }
            return value;
        }

        String firstValue = "";
        // A single value is passed with an empty unit. Otherwise the first item is the number and
        // the second is its unit.
        if (replaceValues.size() == 1) {
            firstValue = setFirstValue(type, replaceValues.get(0).getV(), "", mContext);
        } else {
            String value1 = replaceValues.get(0).getV();
            String value2 = replaceValues.get(1).getV();
            // The unit "pct" is compared ignoring case, and the "kpa" and "cb" checks are exact
            // matches.
            if (value2.equalsIgnoreCase("pct")) {
                value2 = "%";
            } else if (TextUtils.equals(value2, "kpa") || TextUtils.equals(value2, "cb")) {
                // Soil-moisture preference 1 means kPa and 3 means cb, both with the same number.
                // Preference 2 divides by 100 and labels the result bar, so 150 becomes 1.5 before
                // Util.formatTo2Decimal or Util.formatTo3Decimal. Any other preference leaves both
                // values untouched.
                final int sm = AppPreferences.getInstance(mContext).getPreference("soilMoisture", 1);
                final int dec = AppPreferences.getInstance(mContext).getPreference("dec", 1);
                double dValue = 0;
                try {
                    // An unparsable number leaves dValue at 0, so the converted text shows 0
                    // instead of failing.
                    dValue = Double.parseDouble(value1);
                } catch (NumberFormatException ex) {
                    LogUtil.e(TAG, "NumberFormatException " + ex.getMessage());
                }
                switch (sm) {
                    case 3:
                    case 1:
                        value1 = dec == 1 ? String.valueOf(Math.round(dValue)) : Util.formatTo1Decimal(dValue);
                        value2 = (sm == 1) ? mContext.getResources()
                                .getString(R.string.wl_preferences_soil_kpa) : mContext
                                .getResources().getString(R.string.wl_preferences_soil_cb);
                        break;
                    case 2:
                        dValue /= 100;
                        try {
                            value1 = (dec == 1) ? Util.formatTo2Decimal(dValue) : Util.formatTo3Decimal(dValue);
                        } catch (Exception ex) {
                            LogUtil.e(TAG, ex.getMessage());
                        }
                        value2 = mContext.getResources().getString(R.string.wl_preferences_soil_bar);
                        break;
                    default:
                        break;
                }
            }
            firstValue = setFirstValue(type, value1, value2, mContext);
        }
        // setFirstValue returns "0" after any exception, and that is shown as a single space.
        if(firstValue.equals("0")) {
            firstValue = " ";
        }
        return firstValue;
    }

    /**
     * Reads six preferences, each defaulting to 1. Then independent blocks keyed by type rewrite
     * value1, the number, and value2, the unit, before getStrings puts both into that type's
     * template. Any exception along the way makes the method return "0".
     */
    private String setFirstValue(int type, String value1, String value2, Context mContext) {
        try {
            final int timeFormat = AppPreferences.getInstance(mContext).getPreference("time", 1);
            final int dec = AppPreferences.getInstance(mContext).getPreference("dec", 1);
            final int tempUnit = AppPreferences.getInstance(mContext).getPreference("temp", 1);
            final int rainUnit = AppPreferences.getInstance(mContext).getPreference("rain", 1);
            final int pressureUnit = AppPreferences.getInstance(mContext).getPreference("bar", 1);
            final int windUnit = AppPreferences.getInstance(mContext).getPreference("wind", 1);

            boolean isDisplayPercent = true;
            // For types 16, 8 and 21, an empty value shows as a dash pair. A percent, kpa or cb
            // value is rounded, or kept to one decimal when dec is not 1. A bar value gets two
            // decimals, or three when dec is not 1.
            if (type == 16 || type == 8 || type == 21) {
                if (checkEmpty(value1)) {
                    value1 = "- -";
                    value2 = "";
                } else if (value2.equals("%") || TextUtils.equals(value2, "kpa") || TextUtils.equals(value2, "cb")) {
                    value1 = dec == 1 ? String.valueOf(Math.round(parseAvoidNull(value1))) :
                            Util.formatTo1Decimal(parseAvoidNull(value1));
                } else if (TextUtils.equals(value2, "bar")) {
                    value1 = dec == 1 ? Util.formatTo2Decimal(parseAvoidNull(value1)) :
                            Util.formatTo3Decimal(parseAvoidNull(value1));
                }
            }

            // Types 20 and 27 read a yyyy-MM-dd value and rebuild it as the English month name, a
            // period, a two-digit day, a comma and the year.
            if ((type == 20 || type == 27) && !TextUtils.isEmpty(value1)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = sdf.parse(value1);
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM", Locale.US);
                String monthName = sdf1.format(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                value1 = monthName + ". " + new DecimalFormat("00").format((double) cal.get(Calendar.DATE))
                        + ", " + cal.get(Calendar.YEAR);
            }

            // Type 2 formats value1 through Util.getDisplayDate only when the time preference is
            // 1. value2 is parsed as a float and truncated, so "3.7" becomes "3"; an empty value2
            // throws and the method returns "0".
            if (type == 2) {
                if (timeFormat == 1) {
                    value1 = Util.getDisplayDate(value1, 1);
                }
                value2 = String.valueOf((int) Float.parseFloat(value2));
            }

            // Temperature types convert to Celsius only when the temp preference is 2, and
            // otherwise keep the value with the Fahrenheit label. The number is then rounded by
            // roundInteger, so "71.6" with dec 1 becomes 72.
            if (type == 1 || type == 7 || type == 13 || type == 23 || type == 24 || type == 39) {
                if (!checkEmpty(value1)) {
                    String degreeLabel;
                    if (tempUnit == 2) {
                        value1 = String.valueOf(Util.convertFahrenheitToCelsius(value1));
                        degreeLabel = mContext.getString(R.string.dm_degreeCel);
                    } else {
                        degreeLabel = mContext.getString(R.string.dm_degreeFah);
                    }
                    value1 = roundInteger(value1, dec) + " " + degreeLabel;
                }
            }

            if (type == 5 || type == 6 || type == 29 || type == 30) {
                if (!checkEmpty(value1)) {
                    String rainLabel;
                    // Rain values are multiplied by 25.4 to go from inches to millimetres, so 0.5
                    // becomes 12.7. Type 6 uses the plain mm label and the other rain types use
                    // mm/hr.
                    if (rainUnit == 2) {
                        value1 = String.valueOf((float) (parseAvoidNull(value1) * 25.4));
                        rainLabel = mContext.getString(R.string.dm_unit_mm_hr);
                        if (type == 6) {
                            rainLabel = mContext.getString(R.string.wl_preferences_rain_mm);
                        }
                        // Both dec branches give the same result: millimetres always get one
                        // decimal here, and inches always get two below.
                        value1 = (dec == 1) ? Util.formatTo1Decimal(Double.parseDouble(value1)) :
                                Util.formatTo1Decimal(Double.parseDouble(value1));
                    } else {
                        rainLabel = mContext.getString(R.string.dm_unit_in_hr);
                        if (type == 6) {
                            rainLabel = mContext.getString(R.string.wl_preferences_rain_in);
                        }
                        value1 = (dec == 1) ? Util.formatTo2Decimal(Double.parseDouble(value1)) :
                                Util.formatTo2Decimal(Double.parseDouble(value1));
                    }

                    value1 = value1 + " " + rainLabel;
                }
            }

            // For wind types the speed sits in value2. The wind preference picks the unit: 4 for
            // m/s, 3 for km/h (10 mph becomes 16.0934, shown as 16 with dec 1), 2 for knots, and
            // anything else for mph unchanged.
            if (type == 3 || type == 4 || type == 25) {
                if (!checkEmpty(value2)) {
                    float windValue = (float) parseAvoidNull(value2);
                    int windType;

                    switch (windUnit) {
                        case 4:
                            windValue = (float) (windValue * MPH_MS);
                            windType = R.string.wl_preferences_speed_ms;
                            break;

                        case 3:
                            windValue = (float) (windValue * 1.60934);
                            windType = R.string.wl_preferences_speed_kmh;
                            break;

                        case 2:
                            windValue = (float) (windValue * 0.86898);
                            windType = R.string.wl_preferences_speed_knots;
                            break;

                        case 1:
                        default:
                            windType = R.string.wl_preferences_speed_mph;
                    }

                    // A converted speed of exactly 0 sets isDisplayPercent false, which blanks
                    // value1 near the end.
                    isDisplayPercent = (windValue != 0);
                    value2 = roundInteger(String.valueOf(windValue), dec) + " " + mContext.getString(windType);

                } else {
                    value2 = "- -";
                }
            }

            // Type 26 starts from inches of mercury. Preferences 4 and 3 multiply by 33.8639 for
            // hPa or mb, so 30.00 becomes about 1015.9. Preference 2 multiplies by about 25.4 for
            // mm. Preference 1 keeps inches with two or three decimals, and any other value keeps
            // inches with one decimal.
            if (type == 26) {
                if (!checkEmpty(value1)) {
                    double barValue = parseAvoidNull(value1);
                    int barType = R.string.wl_preferences_barometric_pressure_in;
                    String barText;
                    switch (pressureUnit) {
                        case 4:
                            barText = Util.formatTo1Decimal(barValue * 33.8639);
                            barType = R.string.wl_preferences_barometric_pressure_hpa;
                            break;
                        case 3:
                            barText = Util.formatTo1Decimal(barValue * 33.8639);
                            barType = R.string.wl_preferences_barometric_pressure_mb;
                            break;
                        case 2:
                            barText = Util.formatTo1Decimal(barValue * 25.399999705); // mm
                            barType = R.string.wl_preferences_barometric_pressure_mm;
                            break;
                        case 1:
                            barText = (dec == 1) ? Util.formatTo2Decimal(barValue) :
                                    Util.formatTo3Decimal(barValue);
                            break;
                        default:
                            barText = Util.formatTo1Decimal(barValue);
                    }
                    value1 = barText + " " + mContext.getString(barType);
                }
            }

            if (type == 33) {
                if (!checkEmpty(value1)) {
                    // Type 33 converts through Util.getGddTempByUnitType, and the unit becomes the
                    // degree sign with C when the temp preference is 2, or with F otherwise.
                    value1 = String.valueOf(Util.getGddTempByUnitType(tempUnit, Double.parseDouble(value1)));
                    value2 = tempUnit == 2 ? "\u00B0C" : "\u00B0F";
                }
            }

            if (type == 28) {
                if (!checkEmpty(value1)) {
                    // Type 28 treats value1 as a whole number of seconds; a decimal value throws
                    // and the method returns "0".
                    value1 = formatToHHMM(mContext, Integer.parseInt(value1));
                }
            }

            if (type == 34) {
                if (!checkEmpty(value1)) {
                    value1 = dec == 1 ? String.valueOf(Math.round(Double.parseDouble(value1))) :
                            Util.formatTo1Decimal(Double.parseDouble(value1));
                }
            }

            // Type 15 maps a digit string to days[value + 1] and wraps anything past 7 back to 1,
            // so "0" and "7" both give days[1] and "6" gives days[7]. The first letter is then
            // upper-cased.
            if (type == 15 && TextUtils.isDigitsOnly(value1)) {
                int index = Integer.parseInt(value1) + 1;
                if (index > 7) {
                    index = 1;
                }
                value1 = days[index];
                value1 = value1.substring(0, 1).toUpperCase() + value1.substring(1);
            } else if (type == EC_NOTIFICATION) {
                // An EC unit of exactly "dsm" gets the dS/m label, and any other unit gets the
                // other label. The number keeps one decimal, or two when dec is not 1.
                if ("dsm".equals(value2)) {
                    value2 = mContext.getString(R.string.dm_unit_dsm);
                } else {
                    value2 = mContext.getString(R.string.dm_unit_vic);
                }
                value1 = dec == 1 ? Util.formatTo1Decimal(Double.parseDouble(value1)) : Util.formatTo2Decimal(Double.parseDouble(value1));
            }

            // Wind types are exempt because their value lives in value2. Any other type with an
            // empty value1 shows a dash pair with no unit.
            if (!((type == 3 || type == 4 || type == 25) || !checkEmpty(value1))) {
                value1 = "- -";
                value2 = "";
            }

            if (!isDisplayPercent) {
                value1 = "";
            }

            return getStrings(mContext, type, value1, value2);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.getMessage());
            return String.valueOf(0);
        }
    }

    /**
     * Splits a count of seconds into days, the hours left over and the minutes left over, using
     * singular labels for 1 and plural labels above 1. Minutes appear only when there are no whole
     * days. For example, 3725 seconds gives 1 hour and 2 minutes, while 90000 seconds gives 1 day
     * and 1 hour with the minutes left out. The result is upper-cased.
     */
    private static String formatToHHMM(Context mContext, int value) {
        final String hrString = mContext.getString(R.string.dm_unit_hr);
        final String minString = mContext.getString(R.string.dm_unit_min);
        final String dayString = mContext.getString(R.string.dm_unit_day);
        String days, hours;
        days = hours = "";
        int day = (int) TimeUnit.SECONDS.toDays(value);
        long hour = TimeUnit.SECONDS.toHours(value) - (day * 24);
        long min = TimeUnit.SECONDS.toMinutes(value) - (TimeUnit.SECONDS.toHours(value) * 60);
        if (day > 1) {
            days = day + " " + mContext.getString(R.string.dm_unit_days) + " ";
        } else if (day == 1) {
            days = day + " " + dayString + " ";
        }

        if (hour > 1) {
            hours = days + hour + " " + mContext.getString(R.string.dm_unit_hrs) + " ";
        } else if (hour == 1) {
            hours = days + hour + " " + hrString + " ";
        } else {
            hours = days;
        }

        if (min > 1 && day == 0) {
            hours = hours + " " + min + " " + mContext.getString(R.string.dm_preferences_minutes) + " ";
        } else if (min == 1 && day == 0) {
            hours = hours + " " + min + " " + minString;
        }
        return hours.toUpperCase();
    }

    /**
     * The type indexes the template array directly, so a type outside 0 to 39 throws.
     * setFirstValue catches that and returns "0", which getNotificationMsg turns into a blank.
     */
    private static String getStrings(Context mContext, int type, String value1, String value2) {
        // message template for each notification type, indexed by type
        int[] ids = {R.string.common_empty, R.string.dm_1_notification_msg,
                R.string.dm_2_notification_msg, R.string.dm_3_notification_msg, R.string.dm_3_notification_msg,
                R.string.dm_5_notification_msg, R.string.dm_5_notification_msg, R.string.dm_1_notification_msg,
                R.string.dm_8_notification_msg, R.string.common_empty, R.string.dm_10_notification_msg,
                R.string.dm_string_notification_msg, R.string.dm_string_notification_msg,
                R.string.dm_1_notification_msg, R.string.dm_frost_warning_level, R.string.dm_15_notification_msg,
                R.string.dm_8_notification_msg, R.string.common_empty, R.string.common_empty,
                R.string.dm_string_notification_msg, R.string.dm_20_notification_msg, R.string.dm_8_notification_msg,
                R.string.dm_22_notification_msg, R.string.dm_23_notification_msg, R.string.dm_1_notification_msg,
                R.string.dm_3_notification_msg, R.string.dm_26_notification_msg, R.string.dm_27_notification_msg,
                R.string.dm_28_notification_msg, R.string.dm_29_notification_msg, R.string.dm_30_notification_msg,
                R.string.dm_31_notification_msg, R.string.dm_20_notification_msg, R.string.dm_33_notification_msg,
                R.string.dm_34_notification_msg, R.string.common_empty, R.string.common_empty, R.string.common_empty,
                R.string.common_empty, R.string._39_notification_msg};

        return mContext.getString(ids[type], value1, value2);
    }

    /**
     * A dec preference of 1 rounds to a whole number, and any other value keeps one decimal; empty
     * input counts as 0.
     */
    private static String roundInteger(@NonNull String value, int fomat) {
        double valueDouble = parseAvoidNull(value);
        return (fomat == 1) ? String.valueOf(Math.round(valueDouble)) : Util.formatTo1Decimal(valueDouble);
    }

    /**
     * Empty text or the literal "null" gives 0; other non-numeric text still throws
     * NumberFormatException.
     */
    private static double parseAvoidNull(String value) {
        return !checkEmpty(value) ? Double.parseDouble(value) : 0;
    }

    /**
     * The literal string "null" counts as empty, alongside null and "".
     */
    private static boolean checkEmpty(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals(value, "null");
    }

    /**
     * Receives the row position, the map key from viewIds, and the getVn(), getUserType() and
     * getCn() values of that row.
     */
    public interface OnViewClickListener{
        void onClick(int position, int id, String name, String role, String creatorName);
    }

    /**
     * Invoked with the position and the entry when the clicked view's id is warning_count and the
     * count text is not "0".
     */
    public interface OnNotificationNoClick{
        void onClick(int position, UserView views);
    }

    /**
     * Replaces both lists from the same map, relying on values() and keySet() iterating in
     * matching order, as they do for the standard JDK maps. It then redraws every row.
     */
    public void updateAdapter(Map<Integer, UserView> userViews){
        this.userViews.clear();
        this.userViews.addAll(userViews.values());

        this.viewIds.clear();
        this.viewIds.addAll(userViews.keySet());

        notifyDataSetChanged();
    }

    public void setUpdateTag(int updateTag) {
        this.updateTag = updateTag;
    }

    public int getUpdateTag() {
        return updateTag;
    }

    /**
     * An inner class, so each holder can read mWidth, userViews, viewIds and both listeners of its
     * adapter.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final RelativeLayout relativeLayout, iconMappingLayout;
        final SwipeLayout swipeLayout;
        final TextView textViewViewName, textViewCreatorName, textViewNotification1, textViewNotification2,
                textViewWarningCount, textViewWarningColor, textViewArrow, textViewWarningIcon1, textViewWarningText1,
                textViewWarningIcon2, textViewWarningText2, textViewWarningIcon3, textViewWarningText3, textViewWarningIcon4, textViewWarningText4,
                textViewWarningIcon5, textViewWarningText5, textViewWarningIcon6, textViewWarningText6;

        HomeViewHolder(View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.detailLayout);
            iconMappingLayout = itemView.findViewById(R.id.bottom_wrapper1);
            swipeLayout = itemView.findViewById(R.id.swipe);
            textViewViewName = itemView.findViewById(R.id.view_name);
            textViewCreatorName = itemView.findViewById(R.id.users_name);
            textViewNotification1 = itemView.findViewById(R.id.firstNotificationText);
            textViewNotification2 = itemView.findViewById(R.id.secondNotificationText);
            textViewWarningCount =  itemView.findViewById(R.id.warning_count);
            textViewWarningColor = itemView.findViewById(R.id.warning);
            textViewArrow = itemView.findViewById(R.id.arrow1);

            textViewWarningIcon1 = itemView.findViewById(R.id.warningOne);
            textViewWarningText1 = itemView.findViewById(R.id.warningOneText);
            textViewWarningIcon2 = itemView.findViewById(R.id.warningTwo);
            textViewWarningText2 = itemView.findViewById(R.id.warningTwoText);
            textViewWarningIcon3 = itemView.findViewById(R.id.warningThree);
            textViewWarningText3 = itemView.findViewById(R.id.warningThreeText);
            textViewWarningIcon4 = itemView.findViewById(R.id.warningFour);
            textViewWarningText4 = itemView.findViewById(R.id.warningFourText);
            textViewWarningIcon5 = itemView.findViewById(R.id.warningFive);
            textViewWarningText5 = itemView.findViewById(R.id.warningFiveText);
            textViewWarningIcon6 = itemView.findViewById(R.id.warningSix);
            textViewWarningText6 = itemView.findViewById(R.id.warningSixText);

            // The cast requires the panel's parent to be a FrameLayout, which the SwipeLayout is.
            // The panel width is set to mWidth in pixels.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    iconMappingLayout.getLayoutParams();
            params.width = (int) mWidth;
            iconMappingLayout.setLayoutParams(params);

            // Only the detail layout gets this click listener.
            itemView.findViewById(R.id.detailLayout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns a negative value when the holder has no current position,
            // such as during removal, so the click is ignored.
            final int pos = getAdapterPosition();
            if (pos < 0) {
                return;
            }
            UserView views = userViews.get(pos);
            if (v.getId() == R.id.warning_count) {
                if (!TextUtils.equals(textViewWarningCount.getText().toString(), "0")) {
                    mOnNotificationNoClick.onClick(pos,views);
                }
            } else {
                // Exceptions from the view click listener, or from reading the row, are printed
                // and do not reach the caller.
                try {
                    mOnViewClickListener.onClick(pos, viewIds.get(pos), views.getVn(),
                            views.getUserType(),
                            views.getCn());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
