/*
 * Builds chart axis data: day labels around a moment, a rounded y-axis tick step, and parallel
 * lists of band boundaries and colours for temperature backgrounds. The day-label overload without
 * a timestamp delegates to the one that takes seconds.
 */
package com.evrinex.mobilize.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Axis and background helpers for the chart fragments.
 */
public class GraphUtil {

    /**
     * Day labels from noOfPastDays before today up to noOfFutureDays after it, today included.
     */
    public static List<String> getDateList(int noOfPastDays, int noOfFutureDays) {
        // Milliseconds are divided down to seconds because the other overload multiplies them
        // back.
        return getDateList(System.currentTimeMillis() / 1000L, noOfPastDays, noOfFutureDays);
    }

    /**
     * Day labels ("MM/dd", as DateUtil.getMMdd) around currentTs, which is in seconds. For 1 past
     * and 2 future days there are four labels and currentTs's day is at index 1. The list is an
     * ArrayList because the chart views cast it to one.
     */
    public static List<String> getDateList(long currentTs, int noOfPastDays, int noOfFutureDays) {
        List<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTs * 1000L);
        // Calendar.add carries over into the year, so counting back past the first of January
        // lands in the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -noOfPastDays);
        // The loop runs noOfPastDays + noOfFutureDays + 1 times and moves one day forward after
        // each label.
        for (int day = -noOfPastDays; day <= noOfFutureDays; day++) {
            dates.add(DateUtil.getMMdd(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return dates;
    }

    /**
     * A round tick step (1, 2 or 5 times a power of ten) that splits min..max into about five
     * parts, e.g. 0..47 gives 10 and 0..3 gives 1. An empty range gives 0.
     */
    public static double getYAxisInterval(double min, double max) {
        double roughStep = (max - min) / 5;
        // magnitude is the power of ten at or below roughStep: a range of 0..12 gives roughStep
        // 2.4 and magnitude 1.
        double magnitude = Math.pow(10, Math.floor(Math.log10(roughStep)));
        double residual = roughStep / magnitude;
        // residual lies in [1, 10) and is raised to the next of 1, 2, 5 or 10, so 2.4 becomes 5
        // and 0..12 steps by 5. For an empty range residual is NaN, every test fails, and 1 × 0
        // gives 0.
        double niceStep = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return niceStep * magnitude;
    }

    /**
     * The band boundaries in the order given.
     */
    public static List<Double> listTemperatureBGValues(double... values) {
        List<Double> list = new ArrayList<>();
        for (double value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * The band colours, resolved from their colour resources in the order given.
     */
    public static List<Integer> listTemperatureBGColors(Context context, int... colorResIds) {
        List<Integer> list = new ArrayList<>();
        for (int colorResId : colorResIds) {
            list.add(ContextCompat.getColor(context, colorResId));
        }
        return list;
    }
}
