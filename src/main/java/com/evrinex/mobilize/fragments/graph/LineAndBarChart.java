/*
 * Draws a two-axis chart on top of the inherited line chart: a right y-axis with its own labels,
 * scale and name, plus vertical bars whose heights use the left-axis scale. Callers supply
 * right-axis labels through setYRightAxisLabels and bars through setBarData. initGraphCoOrdinates
 * turns both label lists into pixels-per-unit scales, and drawOnBitmap renders the parent content
 * before drawing the bars over it. Both axes share one set of gridlines whose spacing comes from
 * the longer label list, and updateEmptyYAxisUnitLabels extends the shorter list with its own
 * start and step so the two lists can end up the same length.
 */
package com.evrinex.mobilize.fragments.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class LineAndBarChart extends LineChart {

    /**
     * Each entry's key is the bar's top on the left y-axis and its value is its x position; null
     * means no bars are drawn.
     */
    private List<ChartUtils.Entry<Float, Long>> barData;
    private int barColor;
    private int yRightAxisUnitDecimalPositions;
    private int yRightAxisUnitsTextSize;
    private int yRightAxisUnitsColor;
    private int yRightAxisUnitLineColor;
    private String yRightAxisUnitsName;
    private int yRightAxisUnitsNameColor;
    private int yRightAxisUnitsNameSize;
    private int yRightAxisUnitsNameHeight;
    private double yRightAxisUnitsMinValue;
    private double yRightAxisUnitsMaxValue;
    private float yRightAxisUnitPixels;
    private float yRightAxisUnitSpacing;
    /**
     * Formatted right-axis labels ordered bottom to top; index 0 sits on the bottom gridline.
     */
    private final List<String> yRightAxisValues = new ArrayList<>();
    private boolean isIrrigationBar = false;

    public LineAndBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initDefaultValues() {
        super.initDefaultValues();
        // Fallback width for the right label column, used until setYRightAxisLabels measures the
        // real labels.
        yRightAxisContentWidth = 80;
    }

    public void setBarData(List<ChartUtils.Entry<Float, Long>> entries, int color, boolean isIrrigation) {
        barData = entries;
        barColor = color;
        isIrrigationBar = isIrrigation;
    }

    @Override
    public void setYRightAxisLabels(double min, double max, double unitsStep, int unitsColor, int unitsTextSize, int unitDecimalPositions) {
        yRightAxisUnitsTextSize = unitsTextSize;
        yRightAxisUnitDecimalPositions = unitDecimalPositions;
        setYRightAxisLabels(min, max, unitsStep, unitsColor);
        // The private overload always adds at least one label, so the last index is valid here;
        // the top label is used as the width sample.
        String lastUnitText = String.valueOf(yRightAxisValues.get(yRightAxisValues.size() - 1));
        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        // Column width is the measured label width plus textPadding, which moves getYRightAxisXPos
        // and the right spacing of the plot.
        yRightAxisContentWidth = (int) mPaint.measureText(lastUnitText) + textPadding;
    }


    private void setYRightAxisLabels(double min, double max, double unitsStep, int unitsColor) {
        yRightAxisValues.clear();
        yRightAxisUnitsColor = unitsColor;

        // A flat range gets one label and equal bounds; initGraphCoOrdinates and
        // updateEmptyYAxisUnitLabels later widen it.
        if (max == min) {
            yRightAxisUnitsMaxValue = max;
            yRightAxisUnitsMinValue = min;
            yRightAxisValues.add(String.valueOf(max));
            return;
        }

        double minValue;
        double maxValue;

        if (min == 0) {
            minValue = 0;
        } else if (min < 0) {
            double remainder = min % unitsStep;
            if (remainder != 0)
                minValue = min + remainder;
            else minValue = min - unitsStep;
        } else {
            // Positive minimum rounds down to a step multiple, e.g. min 3, step 5: remainder 3
            // gives 0; an exact multiple such as 10 drops a full step to 5.
            double remainder = min % unitsStep;
            if (remainder != 0)
                minValue = min - remainder;
            else minValue = min - unitsStep;
        }

        if (max < 0) {
            double remainder = max % unitsStep;
            if (remainder != 0)
                maxValue = max + (remainder + unitsStep);
            else maxValue = max + unitsStep;
        } else {
            // Rounds up to the next step multiple, e.g. max 17, step 5: remainder 2 gives 20; an
            // exact multiple such as 20 gains a full step to 25.
            double remainder = max % unitsStep;
            if (remainder != 0)
                maxValue = max + (unitsStep - remainder);
            else maxValue = max + unitsStep;
        }

        yRightAxisUnitsMinValue = minValue;
        yRightAxisUnitsMaxValue = maxValue;
        double value = minValue;

        // keep adding labels until the range is covered and the right axis has at least as many labels as the left
        while (value <= maxValue || yRightAxisValues.size() < yLeftAxisValues.size()) {
            // The max tracks the last label actually added, so padding past maxValue to match the
            // left count also raises the scale's top.
            yRightAxisUnitsMaxValue = value;
            yRightAxisValues.add(getUnitDisplayValue(value, unitsStep, yRightAxisUnitDecimalPositions));
            value = value + unitsStep;
        }
    }

    @Override
    public void setYRightAxisUnitsName(String name, int color, int size) {
        yRightAxisUnitsName = name;
        yRightAxisUnitsNameColor = color;
        yRightAxisUnitsNameSize = size;
        // Integer arithmetic, e.g. size 40 and textPadding 10 give 40 + 10 + 10 = 60 pixels
        // reserved above the plot.
        yRightAxisUnitsNameHeight = size + (size / 4) + textPadding;
    }

    @Override
    public void setYRightAxisUnitLineColor(int color) {
        yRightAxisUnitLineColor = color;
    }

    private int getYRightAxisXPos() {
        return mWidth - paddingRight - yRightAxisContentWidth + textPadding;
    }

    @Override
    protected int getTopSpacing() {
        // Reserves room for whichever axis name has the larger text size; on a tie the right-axis
        // height is used.
        int nameHeight = (yLeftAxisUnitsNameSize > yRightAxisUnitsNameSize) ? yLeftAxisUnitsNameHeight : yRightAxisUnitsNameHeight;
        return paddingTop + graphTitleTextHeight + nameHeight;
    }

    @Override
    int getYAxisUnitsNameYPos() {
        return paddingTop + graphTitleTextHeight - (yLeftAxisUnitsNameSize / 2);
    }

    @Override
    protected void drawOnBitmap(Canvas canvas) {
        super.drawOnBitmap(canvas);
        // Bars are drawn after the parent so they sit over its content.
        drawBars(canvas);
    }

    @Override
    protected void initGraphCoOrdinates() {
        mWidth = getWidth();
        mHeight = getHeight();

        xAxisWidth = mWidth - getLeftSpacing() - getRightSpacing();
        xAxisUnitPixels = (float) xAxisWidth / xAxisUnitMaxValue;
        graphXAxisStart = getLeftSpacing();
        graphXAxisEnd = mWidth - getRightSpacing();

        yAxisHeight = mHeight - getBottomSpacing() - getTopSpacing();

        List<String> yValues;
        // The longer label list decides the shared per-label spacing; on equal length the right
        // list is used.
        if (yLeftAxisValues.size() > yRightAxisValues.size())
            yValues = yLeftAxisValues;
        else
            yValues = yRightAxisValues;

        float yUnitSpacing = (float) yAxisHeight / yValues.size();

        // Each axis spans only its share of the height, e.g. height 500 with 5 left and 10 right
        // labels: spacing 50, left 250, right 500.
        float yLeftAxisHeight = yUnitSpacing * (yLeftAxisValues.size());
        float yRightAxisHeight = yUnitSpacing * (yRightAxisValues.size());

        // A zero range would divide by zero below, so the max is raised by one unit.
        if ((yLeftAxisUnitsMaxValue - yLeftAxisUnitsMinValue) == 0)
            yLeftAxisUnitsMaxValue = yLeftAxisUnitsMaxValue + 1;

        if ((yRightAxisUnitsMaxValue - yRightAxisUnitsMinValue) == 0)
            yRightAxisUnitsMaxValue = yRightAxisUnitsMaxValue + 1;

        yLeftAxisUnitPixels = (float) (yLeftAxisHeight / (yLeftAxisUnitsMaxValue - yLeftAxisUnitsMinValue));
        yRightAxisUnitPixels = (float) (yRightAxisHeight / (yRightAxisUnitsMaxValue - yRightAxisUnitsMinValue));
        // Screen y grows downward, so the axis start (minimum value) is the bottom pixel and the
        // end is the top.
        graphYAxisStart = yAxisHeight + getTopSpacing();
        graphYAxisEnd = getTopSpacing();
    }

    private void drawBars(Canvas canvas) {
        if (barData == null)
            return;

        mPaint.setColor(barColor);
        // A 20-pixel stroke makes each vertical line read as a bar.
        mPaint.setStrokeWidth(20f);
        for (int index = 0; index < barData.size(); index++) {
            ChartUtils.Entry<Float, Long> point = barData.get(index);

            // Entry value is the x position scaled by xAxisUnitPixels, offset from the plot start
            // multiplied by 1.15.
            float startX = (graphXAxisStart * 1.15F) + (xAxisUnitPixels * point.getValue());
            // Bar top uses the left axis scale measured up from graphYAxisStart.
            float startY = (float) (graphYAxisStart - (yLeftAxisUnitPixels * (point.getKey() - yLeftAxisUnitsMinValue)));

            // Bars whose x falls outside the plot's horizontal bounds are skipped rather than
            // clipped.
            if (startX < getLeftSpacing() || startX > (mWidth - getRightSpacing()))
                continue;

            float endX = startX;
            // Every bar runs down to the bottom of the plot area.
            float endY = mHeight - getBottomSpacing();

            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }
    }

    @Override
    protected void drawYAxisWithUnits(Canvas canvas) {
        List<String> yValues;
        if (yLeftAxisValues.size() > yRightAxisValues.size())
            yValues = yLeftAxisValues;
        else
            yValues = yRightAxisValues;
        int unitsCount = yValues.size();
        // Nothing is drawn, not even the axis names, when both label lists are empty.
        if (unitsCount == 0)
            return;
        drawYAxisUnitsName(canvas);

        float yUnitSpacing;

        if (unitsCount > 1) {
            // Dividing by count minus one puts the first label on the bottom edge and the last on
            // the top, e.g. height 400 with 5 labels gives 100 pixels apart.
            yUnitSpacing = (float) yAxisHeight / (unitsCount - 1);
        } else
            yUnitSpacing = yAxisHeight;

        // Per-axis spacings are stored for drawYAxisSeparatorLines; a single label takes the full
        // height.
        yLeftAxisUnitSpacing = yLeftAxisValues.size() > 1 ? ((float) yAxisHeight / (yLeftAxisValues.size() - 1)) : yAxisHeight;
        yRightAxisUnitSpacing = yRightAxisValues.size() > 1 ? ((float) yAxisHeight / (yRightAxisValues.size() - 1)) : yAxisHeight;

        if (yLeftAxisUnitSeparator != ChartUtils.UnitSeperator.NONE) {
            mPaint.setColor(yLeftAxisUnitSeparatorColor);
            for (int pos = 0; pos < yLeftAxisValues.size(); pos++) {
                drawYAxisUnitSeperator(canvas, pos);
            }
        }

        // Runs after the separators are drawn, so those use the label counts from before the lists
        // are evened out.
        updateEmptyYAxisUnitLabels();

        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(yLeftAxisUnitsColor);
        for (int pos = 0; pos < yLeftAxisValues.size(); pos++) {
            String d = yLeftAxisValues.get(pos);
            // Both axes reuse yUnitSpacing from the longer list so their labels line up on the
            // same gridlines.
            float yPos = mHeight - getBottomSpacing() - (pos * yUnitSpacing);
            canvas.drawText(d,
                    paddingLeft,
                    yPos + yLeftAxisUnitsTextSize / 2,
                    mPaint);
        }

        mPaint.setColor(yRightAxisUnitsColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int pos = 0; pos < yRightAxisValues.size(); pos++) {
            String d = yRightAxisValues.get(pos);
            float yPos = mHeight - getBottomSpacing() - (pos * yUnitSpacing);
            canvas.drawText(d,
                    getYRightAxisXPos() + (yRightAxisContentWidth - yRightAxisUnitsTextSize),
                    yPos + yLeftAxisUnitsTextSize / 2,
                    mPaint);
        }
    }


    /**
     * Fills in or extends whichever axis has fewer labels so both cover the same gridlines.
     */
    private void updateEmptyYAxisUnitLabels() {
        // An axis collapsed to one value is replaced by consecutive values from that value upward,
        // one per label on the other axis.
        if (yLeftAxisUnitsMinValue == yLeftAxisUnitsMaxValue && yLeftAxisValues.size() == 1) {
            yLeftAxisValues.clear();
            for (int i = 0; i < yRightAxisValues.size(); i++)
                yLeftAxisValues.add(String.valueOf(yLeftAxisUnitsMaxValue + i));
        }

        if (yRightAxisUnitsMinValue == yRightAxisUnitsMaxValue && yRightAxisValues.size() == 1) {
            yRightAxisValues.clear();
            for (int i = 0; i < yLeftAxisValues.size(); i++)
                yRightAxisValues.add(String.valueOf(yRightAxisUnitsMaxValue + i));
        }

        if (yLeftAxisValues.size() < yRightAxisValues.size()) {
            if (yLeftAxisValues.size() > 1) {
                // Labels must parse as doubles here, or Double.parseDouble throws
                // NumberFormatException; the step is the gap between the first two.
                double firstValue = Double.parseDouble(yLeftAxisValues.get(0));
                double unit = Double.parseDouble(yLeftAxisValues.get(1)) - firstValue;

                yLeftAxisValues.clear();
                for (int i = 0; i < yRightAxisValues.size(); i++) {
                    // Tracks the last rebuilt label, e.g. labels 0, 10, 20 padded to 5 become 0 to
                    // 40, making 40 the new max.
                    yLeftAxisUnitsMaxValue = firstValue;
                    yLeftAxisValues.add(getUnitDisplayValue(firstValue, unit, yLeftAxisUnitDecimalPositions));
                    firstValue = firstValue + unit;
                }
                // The left scale is recomputed over the full plot height now that the left labels
                // reach the top gridline.
                yLeftAxisUnitPixels = (float) (yAxisHeight / (yLeftAxisUnitsMaxValue - yLeftAxisUnitsMinValue));
            }
        } else if (yRightAxisValues.size() < yLeftAxisValues.size()) {
            // The right-axis rebuild changes only the label strings; its max value and pixel scale
            // stay as they were.
            if (yRightAxisValues.size() > 1) {
                double firstValue = Double.parseDouble(yRightAxisValues.get(0));
                double unit = Double.parseDouble(yRightAxisValues.get(1)) - firstValue;

                yRightAxisValues.clear();
                for (int i = 0; i < yLeftAxisValues.size(); i++) {
                    yRightAxisValues.add(getUnitDisplayValue(firstValue, unit, yRightAxisUnitDecimalPositions));
                    firstValue = firstValue + unit;
                }
            }
        }


    }

    @Override
    protected void drawYAxisSeparatorLines(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        // Gridlines follow the longer label list and its colour; on equal length the right axis is
        // used.
        if (yLeftAxisValues.size() > yRightAxisValues.size()) {
            mPaint.setColor(yLeftAxisUnitLineColor);
            for (int pos = 0; pos < yLeftAxisValues.size(); pos++) {
                float startX = getLeftSpacing();
                float startY = mHeight - getBottomSpacing();

                float endX = mWidth - getRightSpacing();
                float endY = mHeight - getBottomSpacing() - (pos * yLeftAxisUnitSpacing);
                // The start y minus pos times spacing equals endY, so each gridline is horizontal.
                canvas.drawLine(startX, startY - pos * yLeftAxisUnitSpacing, endX, endY, mPaint);
            }
        } else {
            mPaint.setColor(yRightAxisUnitLineColor);
            for (int pos = 0; pos < yRightAxisValues.size(); pos++) {
                float startX = getLeftSpacing();
                float startY = mHeight - getBottomSpacing();

                float endX = mWidth - getRightSpacing();
                float endY = mHeight - getBottomSpacing() - (pos * yRightAxisUnitSpacing);
                canvas.drawLine(startX, startY - pos * yRightAxisUnitSpacing, endX, endY, mPaint);
            }
        }
    }

    @Override
    void drawYAxisUnitsName(Canvas canvas) {
        // The parent draws the left-axis name; this adds the right one only when a name was set.
        super.drawYAxisUnitsName(canvas);

        if (yRightAxisUnitsName == null)
            return;

        mPaint.setColor(yRightAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(yRightAxisUnitsNameSize);

        // The right name wraps at half the view width minus the right padding.
        StaticLayout staticLayout = new StaticLayout(yRightAxisUnitsName, mPaint, getWidth() / 2 -paddingRight, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

        canvas.save();
        // Moves the origin to the right padding edge, 40 pixels above the shared name position;
        // save and restore keep this translation from affecting later drawing.
        canvas.translate(mWidth - paddingRight, getYAxisUnitsNameYPos()-40);

        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected float getYAxisUnitPixels() {
        // Returns the right-axis scale wherever the parent asks for pixels per y unit.
        return yRightAxisUnitPixels;
    }
}
