package com.evrinex.mobilize.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over one private SharedPreferences file; every write uses apply, so it is asynchronous
 * and failures are not reported.
 */
public class AppPreferences {
    /**
     * This is a singleton Object of AppPreferences class, will have ability to save and get values from shared preference
     */
    private static AppPreferences instance;

    /**
     * SharedPreferences instances
     */
    private final SharedPreferences preferencesObject;

    /**
     * Constructor
     *
     * @param context will be application context
     */
    private AppPreferences(Context context) {
        preferencesObject = context.getSharedPreferences("DavisMobilizePreferences", Context.MODE_PRIVATE);
    }

    /**
     * To get instance of AppPreferences, needs context of application if instance is null
     *
     * @param context application context
     * @return AppPreferences
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is held so a short-lived activity is not retained by the
            // static instance.
            instance = new AppPreferences(context.getApplicationContext());

        }
        return instance;
    }

    /**
     * To save String type values in shared preferences
     *
     * @param key   String, shared preference key
     * @param value String, string value to be saved
     */
    public void savePreference(String key, String value) {

        preferencesObject.edit().putString(key, value).apply();
    }

    /**
     * To Fetch previously stored String type data from shared preferences
     *
     * @param key          String, shared preference key
     * @param defaultValue String, default value
     * @return String, fetched data from preference
     */
    public String getPreference(String key, String defaultValue) {
        String value = preferencesObject.getString(key, defaultValue);
        // Never returns null; a stored or default null comes back as an empty string.
        return value == null ? "" : value;
    }

    /**
     * To Store Boolean values in shared preferences
     *
     * @param key   String, shared preference key
     * @param value Boolean, values to be stored in shared preferences
     */
    public void savePreference(String key, boolean value) {
        preferencesObject.edit().putBoolean(key, value).apply();
    }

    /**
     * @param key          String
     * @param defaultValue boolean
     * @return boolean
     */
    public boolean getPreference(String key, boolean defaultValue) {
        return preferencesObject.getBoolean(key, defaultValue);
    }

    public void savePreference(String key, int value) {
        preferencesObject.edit().putInt(key, value).apply();
    }

    public void savePreference(String key, long value) {
        preferencesObject.edit().putLong(key, value).apply();
    }

    public int getPreference(String key, int defaultValue) {
        return preferencesObject.getInt(key, defaultValue);
    }

    public long getPreference(String key, long defaultValue) {
        return preferencesObject.getLong(key, defaultValue);
    }

    /**
     * To clear data
     */
    public void clear(){
        // Erases every key in the file, not just tutorial flags.
        preferencesObject.edit().clear().apply();
    }

    /**
     * To clear data by key
     * @param key value
     */
    public void clear(String key){
        preferencesObject.edit().remove(key).apply();
    }
}
