/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIColor,
 * a colour given to the chart options, kept as the CSS colour text Highcharts reads.
 */
package com.highsoft.highcharts.common;

import java.util.Locale;

public class HIColor {
    private final String css;

    private HIColor(String css) {
        this.css = css;
    }

    /** Red, green and blue from 0 to 255 and alpha from 0 to 1. */
    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return new HIColor(String.format(Locale.US, "rgba(%d, %d, %d, %s)", red, green, blue, alpha));
    }

    /** Six hex digits, with or without a leading '#'. */
    public static HIColor initWithHexValue(String hex) {
        return new HIColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    @Override
    public String toString() {
        return css;
    }
}
