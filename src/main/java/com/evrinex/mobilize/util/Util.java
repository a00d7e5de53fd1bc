/*
 * Static helpers for a display layer that shows wind, temperature and rain readings. They convert
 * values between unit categories, format numbers and clock times as strings, and map numeric or
 * string codes to color and icon resources. They also create camera image files and their URIs,
 * and check Google Play services. Several methods resolve resources through the
 * MobilizeApplication singleton, so they only work once that instance exists. The temperature
 * methods share one convention: category 1 is shown as °F, and category 2 triggers a conversion.
 * The only shared object is ONE_DECIMAL_FORMAT.
 */
package com.evrinex.mobilize.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {


    /**
     * Passed to the Play services error dialog, so the activity's onActivityResult receives the
     * user's resolution attempt under this code.
     */
    private static final int PLAY_SERVICES_REQUEST_CODE = 13;
    /**
     * Value of the hours argument that selects 12-hour display in getDisplayDate; any other value
     * keeps the 24-hour string.
     */
    private static final int HOURS_12 = 1;

    /**
     * One instance shared by all callers; DecimalFormat is not synchronized, so use from several
     * threads needs outside locking. "#.#" drops a trailing zero, so 3.0 prints as "3".
     */
    public final static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#.#");

    public static String getWindUnit(int windUnit){
        String unit;
        // Codes 1 to 4 select the mph, knots, km/h and m/s string resources; any other code yields
        // an empty unit rather than failing.
        switch (windUnit){
            case 1:
                unit = getString(R.string.wl_preferences_speed_mph);
                break;
            case 2:
                unit = getString(R.string.wl_preferences_speed_knots);
                break;
            case 3:
                unit = getString(R.string.wl_preferences_speed_kmh);
                break;
            case 4:
                unit = getString(R.string.wl_preferences_speed_ms);
                break;

            default:
                unit = "";
        }
        return unit;
    }

    public static File createImageFile(Context context){
        // The timestamp only makes the prefix readable; createTempFile adds its own random digits
        // between prefix and suffix, so two calls in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Index 0 of getExternalFilesDirs is the primary app-specific pictures folder, which needs
        // no storage permission.
        File storageDir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)[0];
        File image;
        try {
            image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg",         /* suffix */
                    storageDir     /* directory */
            );
        } catch (IOException e) {
            // Callers must handle null, which is how an I/O failure is reported.
            image = null;
        }
        return image;
    }

    public static SpannableString setFont(String string){
        String[] degree = string.split(" ");
        SpannableString ss1 = new SpannableString(string);
        // "- -" is the placeholder for a missing reading and is returned without styling.
        if(TextUtils.equals(string, "- -")){
            return ss1;
        }
        // Enlarges only the text before the first space, so "72 °F" gets a larger "72" and a
        // normal-size unit.
        ss1.setSpan(new RelativeSizeSpan(1.444444444f), 0, degree[0].length(), 0);
        return ss1;
    }

    public static SpannableString setBoldSpan(String text, int start, int end){
        SpannableString ss1 = new SpannableString(text);
        // Both bounds must be positive, so a bold range starting at index 0 is never applied and
        // the text comes back plain.
        if(start > 0 && end > 0){
            ss1.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }

    public static float dpToPixel(int dp) {
        // Uses the system display metrics rather than an app context, so it works without a
        // Context. For example, 16 dp at density 2.0 gives 32f.
        Resources r = Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static float spToPixel(int sp) {
        Resources r = Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    public static float convertFahrenheitToCelsius(String strDegree){
        float currCelsius;
        try {
            float currFahrenheit = Float.parseFloat(strDegree);
            // For example, "212" gives (212 − 32) × 5/9 = 100.
            currCelsius = (currFahrenheit - 32f) * (5f / 9f);

        } catch (NumberFormatException nfe) {
            LogUtil.e("CtoF", ""+nfe);
            // Unparseable text is logged and shown as 0 instead of propagating the exception.
            currCelsius = 0f;
        }
        return currCelsius;
    }

    public static int getColor(Context context, Integer colorCode){
        int color;
        // Codes 2 to 6 map to the header palette, 0 and 1 to setting_sub_tab, and anything else to
        // davis_background. The position of default among the cases does not affect matching.
        switch (colorCode){
            case 2:
                color = R.color.header_blue;
                break;
            case 3:
                color = R.color.header_green;
                break;
            case 4:
                color = R.color.header_yellow;
                break;
            case 5:
                color = R.color.header_orange;
                break;
            case 6:
                color = R.color.header_red;
                break;
            default:
                color = R.color.davis_background;
                break;
            case 0:
            case 1:
                color = R.color.setting_sub_tab;
        }
        return ContextCompat.getColor(context, color);
    }

    /**
     * Same mapping as getColor except codes 0 and 1, which map to dark_gray_color. The result is a
     * resolved ARGB value, not a resource id.
     */
    public static int getAdapterTextColor(int colorCode){
        int color;
        switch (colorCode){
            case 2:
                color = R.color.header_blue;
                break;
            case 3:
                color = R.color.header_green;
                break;
            case 4:
                color = R.color.header_yellow;
                break;
            case 5:
                color = R.color.header_orange;
                break;
            case 6:
                color = R.color.header_red;
                break;
            default:
                color = R.color.davis_background;
                break;
            case 0:
            case 1:
                color = R.color.dark_gray_color;
        }
        return ContextCompat.getColor(MobilizeApplication.getInstance().getApplicationContext(), color);
    }

    /**
     * Context-free twin of getColor(Context, Integer); it resolves the same mapping through the
     * application context.
     */
    public static int getColor(int colorCode){
        int color;
        switch (colorCode){
            case 2:
                color = R.color.header_blue;
                break;
            case 3:
                color = R.color.header_green;
                break;
            case 4:
                color = R.color.header_yellow;
                break;
            case 5:
                color = R.color.header_orange;
                break;
            case 6:
                color = R.color.header_red;
                break;
            default:
                color = R.color.davis_background;
                break;
            case 0:
            case 1:
                color = R.color.setting_sub_tab;
        }
        return ContextCompat.getColor(MobilizeApplication.getInstance().getApplicationContext(), color);
    }

    /**
     * A Double argument resolves to this overload and a Float to the Float one.
     * DecimalFormat.format rejects any Object that is not a Number with IllegalArgumentException.
     */
    public static String formatTo1Decimal(Object value){
        if(value == null)
            return "";

        DecimalFormat df = new DecimalFormat("#0.0");
        // The pattern has no grouping separator, so the only comma possible is a locale's decimal
        // separator; replacing it makes the output always use a dot. For example, 3.14159 gives
        // "3.1".
        return df.format(value).replace(",", ".");
    }

    public static String formatTo2Decimal(Double value){
        if(value == null)
            return "";

        DecimalFormat df = new DecimalFormat("#0.00");
        // "#0.00" keeps at least one integer digit, so 0.5 gives "0.50" and 3.14159 gives "3.14".
        return df.format(value).replace(",", ".");
    }

    public static String formatTo3Decimal(Double value){
        if(value == null)
            return "";

        DecimalFormat df = new DecimalFormat("#0.000");
        // For example, 3.14159 gives "3.142".
        return df.format(value).replace(",", ".");
    }

    public static String formatTo1Decimal(Float value){
        if(value == null)
            return "";

        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(value).replace(",", ".");
    }

    public static String getDisplayDate(String etDate, int hours) {
        String date = etDate;
        // An empty string or the literal text "null" is returned unchanged.
        if (!TextUtils.isEmpty(date) && !date.equals("null")) {
            // Input may use a dot as the time separator, so "14.05" becomes "14:05" before
            // parsing.
            date = date.replace(".", ":");
            if (hours == HOURS_12) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:mm", Locale.US);
                Date mdate = null;
                try {
                    mdate = simpleDateFormat.parse(date);
                    SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("h:mm a", Locale.US);
                    // Locale.US fixes the am/pm marker, which is then lowercased, so "14:05"
                    // becomes "2:05 pm". On a parse failure, the colon-replaced 24-hour text is
                    // returned.
                    date = simpleDateFormat12.format(mdate).toLowerCase();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return date;
    }

    public static int setColor(int colorCode){
        // Takes a color resource id and returns its resolved ARGB value.
        return ContextCompat.getColor(MobilizeApplication.getInstance().getApplicationContext(), colorCode);
    }

    public static String getString(int id){
        return MobilizeApplication.getInstance().getApplicationContext().getString(id);
    }

    /**
     * Appends the unit to the value's string form, so 5 with " mph" gives "5 mph". Null yields the
     * "- -" placeholder without a unit.
     */
    public static<T> String parseIfNull(T string, String unit){
        if(string == null)
            return "- -";
        else return string + unit;
    }

    public static String[] split(String string, String regex){
        if(string == null){
            return new String[0];
        }
        else if(string.contains("- -")){
            String arg1 = string.substring(0, 3);
            String arg2 = string.substring(3);
            arg2 = arg2.trim();
            if(arg2.equals("")){
                return new String[]{arg1};
            }else {
                return new String[]{arg1, arg2};
            }
        }else {
            return string.split(regex);
        }

    }

    public static boolean hasNavigationBar(Resources resources) {
        // Reads the platform's internal boolean resource by name. A returned id of 0 means the
        // resource does not exist, which is reported as no navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Returns a string resource used as the icon: "gw", "nd" and "1" to "8" have their own
     * entries, and every other port falls back to port_icons_ws.
     */
    public static int getDeviceIcon(String port){
        switch (port){
            case "gw":
                return R.string.port_icon_gw;

            case "nd":
                return R.string.port_icons_nd;

            case "1":
                return R.string.port_icon_1;

            case "2":
                return R.string.port_icon_2;

            case "3":
                return R.string.port_icon_3;

            case "4":
                return R.string.port_icon_4;

            case "5":
                return R.string.port_icon_5;

            case "6":
                return R.string.port_icon_6;

            case "7":
                return R.string.port_icon_7;

            case "8":
                return R.string.port_icon_8;

            default:
                return R.string.port_icons_ws;

        }
    }

    public static String parseTempIfNull(int category, Number temperature){
        if(temperature == null)
            return "- -";
        else {
            // Converts only for category 2, dividing by 1.8 with no 32 offset, then rounds. For
            // example, 90 becomes "50".
            return String.valueOf(Util.getGddTempByUnitType(category, temperature.doubleValue()));
        }
    }

    public static boolean checkPlayServicesAvailable(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // Returns true only on SUCCESS. A user-resolvable error shows the system dialog and still
        // returns false, so callers must wait for the activity result before retrying.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_REQUEST_CODE).show();
            } else {
                return false;
            }
            return false;
        }
        return true;
    }

    public static void setHeaderHeight(View view){
        // Reads a previously stored keyboard height. With the default 0, the view's existing
        // layout height is left as it is.
        int keyboardHeight = AppPreferences.getInstance(view.getContext()).getPreference("keyboard_height", 0);

        if(keyboardHeight > 0){
            int headerHeight = keyboardHeight;
            view.getLayoutParams().height = headerHeight;
        }
    }

    public static String convertTo01AccuracyPrefs(Double value, Context context){

        String accuracy;
        if(value == null) {
            // Note the two dashes without a space, unlike the "- -" placeholder used elsewhere in
            // this class.
            accuracy = "--";
            return accuracy;
        }
        // Preference "dec" defaults to 1, which gives whole numbers: 12.46 becomes "12". Any other
        // value keeps one decimal: "12.5".
        if(AppPreferences.getInstance(context).getPreference("dec", 1) == 1){
            accuracy =  String.valueOf(Math.round(value));
        }
        else {
            accuracy =  String.valueOf(round(value));
        }
        return accuracy;
    }

    private static double round(double value) {
        // The scale is 10, so 12.46 × 10 = 124.6 rounds to 125, and 125 / 10 gives 12.5.
        int scale = (int) Math.pow(10, 1);
        return (double) Math.round(value * scale) / scale;
    }

    /**
     * Divides by 1.8 for category 2, with no offset, then rounds; getFhGddTempByUnitType is its
     * inverse, turning 50 back into 90.
     */
    public static long getGddTempByUnitType(int category, double temp){
        if(category == 2){
            temp /= 1.8;
        }
        return Math.round(temp);
    }

    public static long getFhGddTempByUnitType(int category, double temp){
        if(category == 2){
            temp *= 1.8;
        }
        return Math.round(temp);
    }

    public static Uri getUriForFile(Context context, File file){
        if (Build.VERSION.SDK_INT > 23) {
            return FileProvider.getUriForFile(context, "com.evrinex.mobilize.provider", file);
        }else {
            return Uri.fromFile(file);
        }
    }

    public static String checkString(String string){
        return string == null ? "" : string;
    }

    public static float convertTemp(float temp, int fromTempCategory, int toTempCategory){
        if(fromTempCategory == toTempCategory){
            return temp;
        }
        // Category 2 to 1 converts °C to °F (100 becomes 212), and 1 to 2 converts back. Any other
        // pairing returns the value unchanged.
        return fromTempCategory == 2 && toTempCategory == 1 ? (temp * 9/5) + 32 : fromTempCategory == 1 && toTempCategory == 2 ? (temp - 32) * 5 / 9 : temp;
    }

    /**
     * This method returns the color resource for the given level
     *
     * @param value int
     * @return int
     */
    public static int fetchColorCode(int value) {
        // Unlike getColor, this returns the resource id, not a resolved color, and every code
        // outside 2 to 6 maps to dark_gray_color.
        int colorCode;

        switch (value) {
            case 2:
                colorCode = R.color.header_blue;
                break;

            case 3:
                colorCode = R.color.header_green;
                break;

            case 4:
                colorCode = R.color.header_yellow;
                break;

            case 5:
                colorCode = R.color.header_orange;
                break;

            case 6:
                colorCode = R.color.header_red;
                break;

            default:
                colorCode = R.color.dark_gray_color;
                break;
        }
        return colorCode;
    }

    public static double getRainThresholdByInches(int category, double value){
        if(category == 2){
           // For category 2, multiplies by 0.0393701, so 25.4 becomes about 1.0. Other categories
           // pass through unchanged.
           value *= 0.0393701;
        }
        return value;
    }

    public static double getRainThresholdByMM(int category, double value){
        if(category == 2){
            // For category 2, multiplies by 25.4, so 1.0 becomes 25.4; getRainThresholdByUnitType
            // performs the same scaling.
            value *= 25.4;
        }
        return value;
    }

    public static double getRainThresholdByUnitType(int category, double value){
        if(category == 2){
            value *= 25.4;
        }
        return value;
    }

    /**
     * Integer counterpart of getDeviceIcon for ports 1 to 8; it has no gateway or "nd" entries, so
     * every other port gets port_icons_ws.
     */
    public static int getSensorPortIcon(int port){
        switch (port){
            case 1:
                return R.string.port_icon_1;

            case 2:
                return R.string.port_icon_2;

            case 3:
                return R.string.port_icon_3;

            case 4:
                return R.string.port_icon_4;

            case 5:
                return R.string.port_icon_5;

            case 6:
                return R.string.port_icon_6;

            case 7:
                return R.string.port_icon_7;

            case 8:
                return R.string.port_icon_8;

            default:
                return R.string.port_icons_ws;

        }
    }

    public static double getTempByFH(int category, double temp) {
        if (category == 2) {
            // For category 2, converts °C to °F, so 0 becomes 32 and 100 becomes 212.
            double newTemp = (9 * temp) / 5 + 32;
            return newTemp;
        }
        return temp;
    }

    public static double getTempByUnitType(int category, double temp){
        if(category == 2){
            // For category 2, converts °F to °C, so 50 becomes 10. Other categories return the
            // input unchanged.
            temp = (temp - 32) * 5 / 9;
        }
        return temp;
    }

    public static String getTempUnit(int category){
        // Only category 1 maps to °F; every other value, including unknown codes, is labeled °C.
        return category == 1 ? "°F" : "°C";
    }

    public static double getWindSpeedByMPH(int category, double value){
        // Converts a value in the given category's unit into mph, using the same codes as
        // getWindUnit. For example, 10 in category 3 gives 6.21371; category 1 and unknown codes
        // pass through unchanged.
        switch (category){
            case 2:
                value *= 1.15078;
                break;
            case 3:
                value *= 0.621371;
                break;
            case 4:
                value *= 2.23694;
                break;

        }

        return value;
    }

    /**
     * This method is to get converted wind speed by category
     * @param category int
     * @param value float
     * @return double
     */
    public static double getWindSpeedByUnitType(int category, float value){
        // The float is widened to double before scaling. This is the inverse of getWindSpeedByMPH,
        // so 10 mph in category 3 becomes 16.0934.
        double speed = value;
        switch (category){
            case 2:
                speed *= 0.868976;
                break;
            case 3:
                speed *= 1.60934;
                break;
            case 4:
                speed *= 0.44704;
                break;

        }

        return speed;
    }

    /**
     * A call with a String and a unit still resolves to the generic overload; this one is picked
     * only with a single argument.
     */
    public static String parseIfNull(String string) {
        if(string == null)
            return "- -";
        else return string;
    }
}
