/*
 * Keeps string responses in three process-wide LRU caches keyed by path: device data, charts and
 * reports. Removing a device's entries and clearing the chart cache both run on new threads, so
 * they finish some time after the call returns.
 */
package com.evrinex.mobilize.cache;

import android.util.LruCache;

public class Cache {

    /**
     * Without a sizeOf override each entry counts as one, so 4096 * 1024 caps the number of
     * entries at 4,194,304, not bytes.
     */
    private static final LruCache<String, String> dataLruCache = new LruCache<>(4096 * 1024);
    private static final LruCache<String, String> chartLruCache = new LruCache<>(4096 * 1024);

    private static final LruCache<String, String> reportCache = new LruCache<>(4096 * 1024);

    /**
     * For path "a" this removes data entry "a" and chart entries "afrost", "aCROP" and "aWEATHER".
     */
    public static void removeFromLruCache(String devicePath) {
        new Thread(() -> {
            dataLruCache.remove(devicePath);
            chartLruCache.remove(devicePath + "frost");
            chartLruCache.remove(devicePath + "CROP");
            chartLruCache.remove(devicePath + "WEATHER");
        }).start();
    }

    public static void invalidateChartCache() {
        new Thread(chartLruCache::evictAll).start();
    }

    public static void addChartLruCache(String path, String response) {
        chartLruCache.put(path, response);
    }

    public static void removeChartFromLruCache(String path) {
        chartLruCache.remove(path);
    }

    public static String getChartLruCache(String path) {
        return chartLruCache.get(path);
    }

    public static void addReportCache(String path, String response) {
        reportCache.put(path, response);
    }

    public static String getReportCache(String path) {
        return reportCache.get(path);
    }

    public static void removeReportCache(String path) {
        reportCache.remove(path);
    }

}
