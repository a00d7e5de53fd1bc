/*
 * Draws an Android chart of time-indexed data on a canvas supplied by its base class: line series,
 * bars, rain and flow rectangles, on/off marks, colored insect spans, action markers, stage bands,
 * background value bands, and two labelled y axes above an x axis with tick marks and a category
 * legend. Callers first push data and styling through the public setters, which only store values
 * and derive a few heights and widths. drawOnBitmap then paints in a fixed order. Background bands
 * and grid go first, data comes next, and the y axes come last, so their white masks and labels
 * sit on top. Layout is computed bottom-up from mHeight: legend rows, x-axis name, separator
 * labels and x labels each take a strip, and their sum sets the bottom spacing. Many drawing
 * helpers share the single inherited mPaint, so each one sets its own color, size and alignment
 * before drawing.
 */
package com.evrinex.mobilize.fragments.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited state (mPaint, the graph axis bounds, the unit-pixel scales and the left
 * axis values) having been computed by the base class before drawOnBitmap draws anything specific
 * to this chart.
 */
public class LineChart extends BaseCoOrdinateChart {

    private ChartUtils.UnitSeperator xAxisUnitSeparator;
    private ChartUtils.Align xAxisUnitSeparatorAlign;
    private ChartUtils.Align yLeftAxisUnitSeparatorAlign;
    private String xAxisUnitsName;
    private int xAxisUnitsNameColor;
    private int xAxisUnitsNameHeight;
    private String yLeftAxisUnitsName;
    private int yLeftAxisUnitsNameColor;
    int yLeftAxisUnitsNameHeight;
    int yLeftAxisUnitsNameSize;
    private String yRightAxisUnitsName;
    private int yRightAxisUnitsNameColor;
    private int yRightAxisUnitsNameHeight;
    private int yRightAxisUnitsNameSize;
    private int[] linesColor;
    private int barColor;
    /**
     * Legend entries drawn in rows under the x axis. A null value skips the legend and leaves its
     * section height unchanged.
     */
    private BaseScrollCoOrdinateChart.CategoryColor[] categoryColors;
    /**
     * Stage start times used when isNewSeparator is true. Each time is paired by index with an
     * entry in stageNames.
     */
    private List<Long> currentTimes;
    /**
     * X-axis times at which an action marker (line, circle and tick glyph) is drawn.
     */
    private List<Long> actionTimes;
    /**
     * Labels shown beside the unit that contains currentTime. Only the first two entries are ever
     * read.
     */
    private VerticalSeparator[] verticalSeparators;
    private List<ChartUtils.Entry<Float, Long>> barData;
    /**
     * One list per series, keyed by value with the x-axis time as the entry value. A null key
     * breaks the line at that point.
     */
    private List<ChartUtils.Entry<Float, Long>>[] linesData;
    /**
     * Series drawn as rain rectangles when the chart is in complex mode. Bar heights are taken
     * from the fake y scale.
     */
    private List<ChartUtils.Entry<Float, Long>>[] complexData;
    /**
     * Series whose entries with key 1 or FLOW_STATE_RAIN become thin marks near the top of the
     * plot.
     */
    private List<ChartUtils.Entry<Float, Long>>[] complexOnOfData;
    /**
     * Per-series spans, where each entry's Integer key is used directly as the fill color.
     */
    private List<ChartUtils.Entry<Integer, Long>>[] insectDataValues;
    int yLeftAxisUnitLineColor;
    int yLeftAxisUnitSeparatorColor;
    ChartUtils.UnitSeperator yLeftAxisUnitSeparator;
    /**
     * Width of one x unit in pixels. It is recomputed at the start of every draw and read later by
     * drawXAxisUnitSeparator.
     */
    private float xAxisUnitSpacing;
    /**
     * Pixels per right-axis value unit, derived in initGraphCoOrdinates from the right label
     * range.
     */
    private float yRightAxisUnitPixels;
    private int yRightAxisUnitsColor;
    private int yRightAxisUnitLineColor;
    private int yRightAxisUnitsTextSize;
    private int categoryTextColor;
    private int xAxisSeparatorColor;
    private int xAxisUnitSeparatorColor;
    private int xAxisCategoryColorRowHeight;
    private int xAxisCategoryColorSectionHeight;
    private int xAxisCategoryColorItemsInRow;
    private int xAxisVerticalSeperatorLabelsHeight;
    private int xAxisLabelsHeight;
    /**
     * Selects the x-axis layout: 1 draws every unit, 2 draws a sparse set of ticks, and 3 draws
     * ten fractional intervals. Bar widths and label offsets also change with it.
     */
    private int period = 1;
    private int offsetXLeft;
    private int yRightAxisUnitDecimalPositions;
    private static final int FLOW_STATE_RAIN = 17;
    private double yRightAxisUnitsMinValue;
    private double yRightAxisUnitsMaxValue;
    /**
     * The last canvas passed to drawOnBitmap, kept so initiateDraw can repaint on it later.
     */
    private Canvas canvas;
    /**
     * Time of the single dashed vertical separator. A value of 0 means no separator is drawn.
     */
    private long currentTime;
    private static final float MONTHS_3_INTERVALS = 10F;
    private boolean ifShowTopPadding = false;
    private boolean ifOnlyYAxis = false;
    /**
     * Value on the left-axis scale where a thick horizontal line is drawn across the plot.
     */
    private double horizontalSeperatorLineValue;
    private int horizontalSeperatorLineColor;
    /**
     * True after the list overload of setVerticalGraphSeperator runs. It chooses stage bands over
     * the single dashed line.
     */
    private boolean isNewSeparator = false;
    private List<String> stageNames = new ArrayList<>();
    /**
     * Per-series scratch flag, reset for each insect series, so that only the first visible span
     * is widened to the plot's left edge.
     */
    private boolean isFirstValue = false;
    /**
     * Per-series scratch flag, set once any insect span falls inside the plot. If it stays false,
     * the whole plot is filled with the fallback color.
     */
    private boolean isInsectValueExist = false;
    /**
     * Right-axis label strings, rebuilt by setYRightAxisLabels. Their count also feeds the shared
     * y-unit grid.
     */
    private final List<String> yRightAxisValues = new ArrayList<>();
    private Boolean isIrrigationBarChart = false;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run after the base constructor so that these defaults replace whatever the base
        // initialisation set.
        initLineChart();
    }

    @Override
    void initDefaultValues() {
        super.initDefaultValues();
        // Default x-label strip height. setXAxisLabelsData replaces it with twice the text size.
        xAxisLabelsHeight = 80;
    }

    @Override
    void initGraphCoOrdinates() {
        // The base call runs first so that yAxisHeight is ready before the right-axis scale is
        // derived from it.
        super.initGraphCoOrdinates();
        // The axis with more labels sets the grid. With 6 left and 5 right labels, graphUnits is
        // 6.
        int graphUnits = yLeftAxisValues.size() > yRightAxisValues.size() ? yLeftAxisValues.size() : yRightAxisValues.size();
        float yTotalAxisUnitsLength = (float) yAxisHeight / graphUnits;
        // Scales the right axis so its labels span as many grid rows as it has values. Example:
        // yAxisHeight 600 gives 100 px per row, and 5 right labels over a range of 0..20 give
        // 100*5/20 = 25 px per unit.
        yRightAxisUnitPixels = (float) ((yTotalAxisUnitsLength * yRightAxisValues.size()) / (yRightAxisUnitsMaxValue - yRightAxisUnitsMinValue));
    }

    private void initLineChart() {
        xAxisUnitSeparator = ChartUtils.UnitSeperator.CIRCLE;
        xAxisUnitSeparatorAlign = ChartUtils.Align.CENTER;
        xAxisUnitSeparatorColor = Color.BLACK;
    }

    /**
     * Private helper that sets only the shape. The public overload below also sets the alignment
     * and color.
     */
    private void setYLeftAxisUnitSeperator(ChartUtils.UnitSeperator yLeftAxisUnitSeparator) {
        this.yLeftAxisUnitSeparator = yLeftAxisUnitSeparator;
    }

    /**
     * The shape chosen here decides in drawYAxisWithUnits whether circles are drawn at each y
     * unit, because only NONE suppresses them.
     */
    public void setYLeftAxisUnitSeperator(ChartUtils.UnitSeperator yLeftAxisUnitSeparator, ChartUtils.Align yLeftAxisUnitSeparatorAlign, int color) {
        setYLeftAxisUnitSeperator(yLeftAxisUnitSeparator);
        this.yLeftAxisUnitSeparatorAlign = yLeftAxisUnitSeparatorAlign;
        yLeftAxisUnitSeparatorColor = color;
    }

    public void setYLeftAxisUnitLineColor(int yLeftAxisUnitLineColor) {
        this.yLeftAxisUnitLineColor = yLeftAxisUnitLineColor;
    }

    /**
     * Horizontal shift added to most plot elements (grid, bands, lines, rectangles) so they can be
     * nudged right of the axis start.
     */
    public void setOffsetXLeft(int offset) {
        this.offsetXLeft = offset;
    }

    /**
     * Lines are drawn in the color at the same index. Series beyond the color array reuse its last
     * color.
     */
    public void setLineData(List<ChartUtils.Entry<Float, Long>>[] lineData, int[] linesColor) {
        this.linesData = lineData;
        this.linesColor = linesColor;
    }

    public void setComplexData(List<ChartUtils.Entry<Float, Long>>[] complexData) {
        this.complexData = complexData;
    }

    public void setComplexOnOffData(List<ChartUtils.Entry<Float, Long>>[] complexOnOffData) {
        this.complexOnOfData = complexOnOffData;
    }

    public void setInsectDataValues(List<ChartUtils.Entry<Integer, Long>>[] dataValues) {
        this.insectDataValues = dataValues;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setHorizontalSeperatorLine(double lineValue, int lineColor) {
        this.horizontalSeperatorLineValue = lineValue;
        this.horizontalSeperatorLineColor = lineColor;
    }

    /**
     * Switches to single-line mode with one dashed line at currentTime. The label strip height is
     * reserved only when there are separator labels to show.
     */
    public void setVerticalGraphSeperator(long currentTime, int sepColor, VerticalSeparator[] verticalSeparators, int height) {
        isNewSeparator = false;
        this.currentTime = currentTime;
        this.xAxisSeparatorColor = sepColor;
        this.verticalSeparators = verticalSeparators;
        if (verticalSeparators != null && verticalSeparators.length > 0) {
            this.xAxisVerticalSeperatorLabelsHeight = height;
        }
    }

    /**
     * Switches to stage mode, where each time starts a band labelled from stageNames. Clearing
     * verticalSeparators stops the per-unit labels in drawXAxisUnitSeparator.
     */
    public void setVerticalGraphSeperator(List<Long> currentTimes, int sepColor, int height) {
        isNewSeparator = true;
        this.currentTimes = currentTimes;
        this.xAxisSeparatorColor = sepColor;
        this.verticalSeparators = null;
    }

    public void setActionsValues(List<Long> actionTimes) {
        this.actionTimes = actionTimes;
    }

    public void setStageNames(List<String> stageNames) {
        this.stageNames = stageNames;
    }

    /**
     * xAxisCategoryColorItemsInRow must be non-zero whenever colors are given, because it is used
     * as a divisor both here and in drawCategoryColorsSection.
     */
    public void setXAxisCategoryColorsData(
            BaseScrollCoOrdinateChart.CategoryColor[] categoryColors,
            int xAxisCategoryColorRowHeight,
            int xAxisCategoryColorItemsInRow,
            int categoryTextColor) {
        this.categoryColors = categoryColors;
        this.xAxisCategoryColorRowHeight = xAxisCategoryColorRowHeight;
        if (categoryColors != null && categoryColors.length != 0) {
            this.xAxisCategoryColorItemsInRow = xAxisCategoryColorItemsInRow;
            int rem = categoryColors.length % xAxisCategoryColorItemsInRow;
            // Rows rounded up times row height. Example: 7 colors, 3 per row and a 40 px row give
            // 2 full rows plus a partial one, so 120 px.
            xAxisCategoryColorSectionHeight = (categoryColors.length / xAxisCategoryColorItemsInRow) * xAxisCategoryColorRowHeight + (rem == 0 ? 0 : xAxisCategoryColorRowHeight);
        }
        this.categoryTextColor = categoryTextColor;
    }

    private void setXAxisLabelsData(List<String> xAxisValues, int xAxisUnitsColor, int xAxisUnitsTextSize) {
        setXAxisLabelsData(xAxisValues, xAxisUnitsColor);
        this.xAxisUnitsTextSize = xAxisUnitsTextSize;
    }

    private void setXAxisLabelsData(List<String> xAxisValues, int xAxisUnitsColor, int xAxisUnitsTextSize, Paint.Align xAxisUnitsAlignment) {
        setXAxisLabelsData(xAxisValues, xAxisUnitsColor, xAxisUnitsTextSize);
        this.xAxisUnitsAlignment = xAxisUnitsAlignment;
    }

    public void setXAxisLabelsData(List<String> xAxisValues,
                                   int xAxisUnitMaxValue,
                                   int xAxisUnitsColor,
                                   int xAxisUnitsTextSize,
                                   Paint.Align xAxisUnitsAlignment) {
        setXAxisLabelsData(
                xAxisValues,
                xAxisUnitsColor,
                xAxisUnitsTextSize,
                xAxisUnitsAlignment);
        this.xAxisUnitMaxValue = xAxisUnitMaxValue;
        // Only the public overload resets the strip height. The result is doubled again in
        // getXAxisLabelsYPos, so the strip is four text heights tall.
        xAxisLabelsHeight = xAxisUnitsTextSize * 2;
    }

    public void setXAxisUnitSeperator(ChartUtils.UnitSeperator unitSeperator, ChartUtils.Align align, int color) {
        xAxisUnitSeparator = unitSeperator;
        xAxisUnitSeparatorAlign = align;
        xAxisUnitSeparatorColor = color;
    }

    public void setXAxisUnitsName(String xAxisUnitsName, int xAxisUnitsNameColor, int xAxisUnitsNameHeight) {
        this.xAxisUnitsName = xAxisUnitsName;
        this.xAxisUnitsNameColor = xAxisUnitsNameColor;
        this.xAxisUnitsNameHeight = xAxisUnitsNameHeight;
    }

    public void setYLeftAxisUnitsName(String yLeftAxisUnitsName, int yLeftAxisUnitsNameColor, int yLeftAxisUnitsNameHeight) {
        this.yLeftAxisUnitsName = yLeftAxisUnitsName;
        this.yLeftAxisUnitsNameColor = yLeftAxisUnitsNameColor;
        // The size is kept for drawing, and the height adds a quarter of the size plus
        // textPadding. Example: size 40 gives 40+10+textPadding.
        this.yLeftAxisUnitsNameSize = yLeftAxisUnitsNameHeight;
        this.yLeftAxisUnitsNameHeight = yLeftAxisUnitsNameHeight + yLeftAxisUnitsNameHeight / 4 + textPadding;
    }

    public void setYRightAxisUnitsName(String yRightAxisUnitsName, int yRightAxisUnitsNameColor, int yRightAxisUnitsNameHeight) {
        this.yRightAxisUnitsName = yRightAxisUnitsName;
        this.yRightAxisUnitsNameColor = yRightAxisUnitsNameColor;
        this.yRightAxisUnitsNameSize = yRightAxisUnitsNameHeight;
        this.yRightAxisUnitsNameHeight = yRightAxisUnitsNameHeight + yRightAxisUnitsNameHeight / 4 + textPadding;
    }

    /**
     * Space left of the plot: padding plus the measured width of the left labels.
     */
    @Override
    int getLeftSpacing() {
        return paddingLeft + yLeftAxisContentWidth;
    }

    @Override
    int getRightSpacing() {
        // yRightAxisContentWidth is set by the public setYRightAxisLabels from its widest label.
        return paddingRight + yRightAxisContentWidth;
    }

    @Override
    int getBottomSpacing() {
        // Everything below the x-label strip's top is bottom spacing, so the plot's baseline sits
        // at getXAxisLabelsYPos.
        return mHeight - getXAxisLabelsYPos();
    }

    @Override
    int getTopSpacing() {
        // Reserves the name height of whichever axis name has the larger font. On a tie, the
        // right-axis height is used.
        int yAxisNameHeight = yLeftAxisUnitsNameSize > yRightAxisUnitsNameSize ? yLeftAxisUnitsNameHeight : yRightAxisUnitsNameHeight;
        return paddingTop + graphTitleTextHeight + yAxisNameHeight;
    }

    int getYAxisUnitsNameYPos() {
        // Places the y-axis name above the plot, raised by half the left name's size.
        return paddingTop + graphTitleTextHeight - yLeftAxisUnitsNameSize / 2;
    }

    private int getCategoryColorsSectionYPos() {
        // The legend sits directly above the bottom padding. The strips above it stack upward in
        // the next three methods.
        return mHeight - paddingBottom - xAxisCategoryColorSectionHeight;
    }

    private int getXAxisUnitsNameYPos() {
        return getCategoryColorsSectionYPos() - xAxisUnitsNameHeight;
    }

    private int getXAxisVerticalSeperatorLabelsYPos() {
        return getXAxisUnitsNameYPos() - xAxisVerticalSeperatorLabelsHeight;
    }

    private int getXAxisLabelsYPos() {
        // Subtracts the label strip twice over the stored height, leaving room between the tick
        // row and the label text.
        return getXAxisVerticalSeperatorLabelsYPos() - xAxisLabelsHeight * 2;
    }

    /**
     * Does nothing until drawOnBitmap has run at least once and stored a canvas.
     */
    public void initiateDraw() {
        if (canvas != null) {
            drawOnBitmap(canvas);
        }
    }

    @Override
    protected void drawOnBitmap(Canvas canvas) {
        // The base class paints first. Everything after this goes over it in order, so later steps
        // cover earlier ones.
        super.drawOnBitmap(canvas);
        this.canvas = canvas;
        drawXAxisLabelsAndSeparators(canvas);
        // reverseOrder is an inherited flag. It selects bands that hang from graphYAxisEnd instead
        // of rising from the baseline.
        if (reverseOrder) {
            drawChartBGColorsReverseOrder(canvas);
        } else {
            drawChartBGColors(canvas);
        }
        drawYAxisSeparatorLines(canvas);
        if (isNewSeparator) {
            drawXAxisDataNewSeparator(canvas);
        } else {
            drawXAxisDataSeparator(canvas);
        }
        // On/off marks belong only to complex charts that are not bar charts, and are painted
        // under the bars and lines.
        if (!this.ifBarChart && this.ifComplexChart) {
            if (this.complexOnOfData != null && this.complexOnOfData.length > 0) {
                prepareOnOfLines(this.canvas);
            }
        }

       drawBars(canvas);
        drawLine(canvas);
        if (this.actionTimes != null && actionTimes.size() > 0) {
            drawActions(canvas);
        }
        // Axes go last because this step paints white rectangles outside the plot that hide
        // anything drawn past its edges.
        drawYAxisWithUnits(canvas);
    }

    /**
     * Draws one vertical bar per entry, scaled on the right axis and running from the value down
     * to the baseline.
     */
    private void drawBars(Canvas canvas) {
        if (barData == null) return;
        this.mPaint.setColor(barColor);
        // Period 2 packs more bars across the axis, so the stroke is narrower.
        if (period == 2)
            this.mPaint.setStrokeWidth(15f);
        else
            this.mPaint.setStrokeWidth(50f);
        for (int i = 0; i < barData.size(); i++) {
            ChartUtils.Entry<Float, Long> entry = barData.get(i);
            // The x origin is graphXAxisStart scaled by 1.15 or 1.5 rather than a plain offset, so
            // the scale factor depends on the period.
            float x = (graphXAxisStart * ((period == 2) ? 1.15f : 1.5f)) + entry.getValue() * xAxisUnitPixels;
            float y = (float) (graphYAxisStart - (yRightAxisUnitPixels * (entry.getKey() - yRightAxisUnitsMinValue)));

            // Bars whose x falls outside the plot span are skipped rather than clipped.
            if (x >= getLeftSpacing() && x <= mWidth - getRightSpacing()) {
                canvas.drawLine(x, y, x, mHeight - getBottomSpacing(), mPaint);
            }
        }
    }

    public void setIfBarChart(boolean ifBarChart) {
        this.ifBarChart = ifBarChart;
    }

    public void setIfComplexChart(boolean ifComplexChart) {
        this.ifComplexChart = ifComplexChart;
    }

    public void setIfIpmChart(boolean ifIpmChart) {
        this.ifIpmChart = ifIpmChart;
    }

    /**
     * Draws the legend and x-axis name first, then ticks and labels at positions that depend on
     * period. With no x values, only the legend and name appear.
     */
    private void drawXAxisLabelsAndSeparators(Canvas canvas) {
        drawCategoryColorsSection(canvas);
        drawXAxisUnitsName(canvas);
        final int xAxisUnitsCount = xAxisValues.size();
        if (xAxisUnitsCount == 0) {
            return;
        }
        float xAxisUnitsLength = mWidth - getLeftSpacing() - getRightSpacing();
        // Divides the plot width evenly among the x values. Example: 900 px across 30 values gives
        // 30 px per unit.
        xAxisUnitSpacing = xAxisUnitsLength / (float) xAxisUnitsCount;
        if (xAxisUnitSeparator != ChartUtils.UnitSeperator.NONE) {
            mPaint.setColor(xAxisUnitSeparatorColor);
            if (!ifOnlyYAxis) {
                switch (period) {
                    case 1:
                        for (int i = 0; i < xAxisUnitsCount; i++) {
                            drawXAxisUnitSeparator(canvas, i);
                        }
                        break;
                    case 2:
                        // Takes roughly every count/4.5 units. Example: 30 units gives a step of
                        // 6, so ticks fall at 6, 12 and 18, with the loop stopping before 24, plus
                        // one tick at 27.
                        int tenISize = Double.valueOf(xAxisUnitsCount / 4.5).intValue();
                        for (int i = tenISize; i < xAxisUnitsCount - tenISize; i += tenISize) {
                            drawXAxisUnitSeparator(canvas, i);
                        }

                        // The closing tick sits three units before the end, matching where the
                        // bold last label is drawn below.
                        drawXAxisUnitSeparator(canvas, (xAxisUnitsCount-3));
                        break;
                    case 3:
                        // Splits the axis into MONTHS_3_INTERVALS fractional steps. Example: 92
                        // units gives a tick every 9.2 units.
                        float threeMonths = xAxisUnitsCount / MONTHS_3_INTERVALS;
                        // The <= bound on count plus one step lets the loop emit ticks at and
                        // beyond the final unit.
                        for (float i = 0; i <= xAxisUnitsCount + threeMonths; i += threeMonths) {
                                drawXAxisUnitSeparator(canvas, i);
                        }
                        break;
                }
            }
        }
        mPaint.setColor(xAxisUnitsColor);
        mPaint.setTextSize(xAxisUnitsTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (!ifOnlyYAxis) {
            switch (period) {
                case 1:
                    // Each label is centred in its unit cell, at the left spacing plus i cells
                    // plus half a cell.
                    for (int i = 0; i < xAxisUnitsCount; i++)
                        canvas.drawText(
                                xAxisValues.get(i),
                                getLeftSpacing() + (xAxisUnitSpacing * i) + xAxisUnitSpacing / 2,
                                getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                    break;
                case 2:
                    // The first value always gets a label in period 2, even though no tick is
                    // drawn at unit 0.
                    canvas.drawText(
                            xAxisValues.get(0),
                            getLeftSpacing()  + xAxisUnitSpacing / 2,
                            getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                    // Uses the same step as the ticks above so that labels line up with them.
                    int tenISize = Double.valueOf(xAxisUnitsCount / 4.5).intValue();
                    for (int i = tenISize; i < xAxisUnitsCount - tenISize; i += tenISize)
                        canvas.drawText(
                                xAxisValues.get(i),
                                getLeftSpacing() + (xAxisUnitSpacing * i) + xAxisUnitSpacing / 2,
                                getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);

                    mPaint.setFakeBoldText(true);
                    // the last label is drawn bold at the position of the third-to-last unit
                    canvas.drawText(
                            xAxisValues.get(xAxisUnitsCount-1),
                            getLeftSpacing() + (xAxisUnitSpacing * (xAxisUnitsCount-3)) + xAxisUnitSpacing / 2 - 7f,
                            getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                    // Resets the bold flag because mPaint is shared with every later drawing step.
                    mPaint.setFakeBoldText(false);
                    break;
                case 3:
                    float threeMonths = xAxisUnitsCount / MONTHS_3_INTERVALS;
                    // Offsets each label by half an interval of the full width, so the text sits
                    // between ticks instead of on them.
                    float xAxisUnitSpacing3 = xAxisUnitsLength / MONTHS_3_INTERVALS / 2;
                    // The float i advances by the fractional step, so labels sit on the ticks.
                    // Example: a step of 9.2 places labels at 0, 9.2, 18.4 and so on, each taking
                    // the unit at or below that position.
                    for (float i = 0; i < xAxisUnitsCount - threeMonths; i += threeMonths)
                        canvas.drawText(
                                xAxisValues.get((int) i),
                                getLeftSpacing() + (xAxisUnitSpacing * i) + xAxisUnitSpacing3,
                                getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                    break;
            }
        }
    }

    /**
     * Lays out legend items in a grid where each column is mWidth divided by items per row. Each
     * item is a colored swatch followed by wrapped name text.
     */
    private void drawCategoryColorsSection(Canvas canvas) {
        if (categoryColors == null) {
            return;
        }
        // The swatch is half a row height wide and a fixed 10 dp tall.
        int categoryColorItemWidth = xAxisCategoryColorRowHeight/2;
        int categoryColorItemHeight =(int) Util.dpToPixel(10);

        int top = getCategoryColorsSectionYPos();
        int rem = categoryColors.length % xAxisCategoryColorItemsInRow;
        // Rounds the row count up in the same way as setXAxisCategoryColorsData.
        int rows = (categoryColors.length / xAxisCategoryColorItemsInRow) + (rem == 0 ? 0 : 1);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < xAxisCategoryColorItemsInRow; j++) {
                int index = i * xAxisCategoryColorItemsInRow + j;
                // The last row may be partial, and this guard skips its empty cells.
                if (index < categoryColors.length) {
                    mPaint.setColor(categoryColors[index].getColor());
                    int left = paddingLeft + (mWidth / xAxisCategoryColorItemsInRow) * j;
                    // Each swatch starts a quarter of a row height below the top of its row.
                    top = getCategoryColorsSectionYPos() + i * xAxisCategoryColorRowHeight+xAxisCategoryColorRowHeight/4;
                    int right = left + categoryColorItemWidth;
                    int bottom = top + categoryColorItemHeight;
                    canvas.drawRect(new Rect(left, top, right, bottom), mPaint);
                    top+=categoryColorItemHeight;
                    mPaint.setColor(categoryTextColor);
                    mPaint.setTextSize(categoryColorItemHeight);
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    String text = categoryColors[index].getName();
                    // A StaticLayout is used so long names wrap within the column width instead of
                    // running into the next item.
                    StaticLayout myStaticLayout = new StaticLayout(text, mPaint,
                            mWidth / xAxisCategoryColorItemsInRow - paddingLeft - paddingRight,
                            Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
                    canvas.save();
                    // Moves the origin just right of the swatch and back up to the swatch's top,
                    // because top was advanced past the swatch above.
                    canvas.translate(right+categoryColorItemWidth/3, top - categoryColorItemHeight);
                    myStaticLayout.draw(canvas);
                    // Restores the canvas transform so later drawing is not shifted.
                    canvas.restore();
                }
            }
        }
    }

    private void drawXAxisUnitsName(Canvas canvas) {
        if (xAxisUnitsName == null) {
            return;
        }
        mPaint.setTextSize(xAxisUnitsNameHeight);
        mPaint.setColor(xAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Centres the name under the plot's width, halfway down its own strip.
        canvas.drawText(xAxisUnitsName, getLeftSpacing() + xAxisWidth / 2, getXAxisUnitsNameYPos() + xAxisUnitsNameHeight / 2, mPaint);
    }

    void drawYAxisUnitsName(Canvas canvas) {
        if (yLeftAxisUnitsName == null) return;
        mPaint.setColor(yLeftAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(yLeftAxisUnitsNameSize);
        // The name wraps within half the view width and starts half the left padding in from the
        // edge.
        StaticLayout myStaticLayout = new StaticLayout(yLeftAxisUnitsName, mPaint, getWidth() / 2 - paddingLeft, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
        canvas.save();
        canvas.translate(paddingLeft/2, getYAxisUnitsNameYPos());
        myStaticLayout.draw(canvas);
        canvas.restore();
    }

    void drawYRightAxisUnitsName(Canvas canvas) {
        if (yRightAxisUnitsName == null)
            return;
        mPaint.setColor(yRightAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(yRightAxisUnitsNameSize);
        StaticLayout myStaticLayout = new StaticLayout(yRightAxisUnitsName, mPaint, getWidth() / 2 - paddingRight, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
        canvas.save();
        // With right-aligned text, the layout is anchored half the right padding in from the right
        // edge.
        canvas.translate(mWidth-paddingRight/2, getYAxisUnitsNameYPos());
        myStaticLayout.draw(canvas);
        canvas.restore();
    }

    void setIrrigationBarChart(Boolean value){
        this.isIrrigationBarChart = value;
    }
    /**
     * Draws the y-axis names, unit markers and labels for both axes, after masking the margins
     * left and right of the plot in white.
     */
    void drawYAxisWithUnits(Canvas canvas) {
        int graphUnits = yLeftAxisValues.size() > yRightAxisValues.size() ? yLeftAxisValues.size() : yRightAxisValues.size();
        final int yAxisUnitsCount = graphUnits;
        if (yAxisUnitsCount == 0) {
            return;
        }
        drawYAxisUnitsName(canvas);
        drawYRightAxisUnitsName(canvas);

        // Divides the height into count-1 gaps so the first and last labels sit on the baseline
        // and the top. Example: 600 px and 6 units gives 120 px per gap. A single unit uses the
        // full height.
        yLeftAxisUnitSpacing = yAxisUnitsCount > 1 ? (float) yAxisHeight / (yAxisUnitsCount - 1) : yAxisHeight;

        // Any shape other than NONE draws circles, because drawYAxisUnitSeperator ignores the
        // shape itself.
        if (yLeftAxisUnitSeparator != ChartUtils.UnitSeperator.NONE) {
            mPaint.setColor(yLeftAxisUnitSeparatorColor);
            for (int i = 0; i < yAxisUnitsCount; i++) {
                drawYAxisUnitSeperator(canvas, i);
            }
        }
        // In y-axis-only mode, a taller white block also covers the left margin down past the
        // baseline, hiding the x-axis area there.
        if(ifOnlyYAxis){
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(0, getTopSpacing()- 10, graphXAxisStart, graphYAxisStart+85, mPaint);
        }

        mPaint.setColor(Color.WHITE);
        // Covers anything drawn past the left and right plot edges, such as offset lines, so axis
        // labels render on white.
        canvas.drawRect(0, getTopSpacing(), graphXAxisStart, graphYAxisStart, mPaint);
        canvas.drawRect(graphXAxisEnd, getTopSpacing(), getRight(), graphYAxisStart, mPaint);
        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(yLeftAxisUnitsColor);
        for (int i = 0; i < yLeftAxisValues.size(); i++)
            canvas.drawText(
                    yLeftAxisValues.get(i),
                    paddingLeft - 10,
                    mHeight - getBottomSpacing() - (yLeftAxisUnitSpacing * i) + yLeftAxisUnitsTextSize / 2, mPaint);

        // Right-axis labels appear only for bar data or an irrigation bar chart. Otherwise the
        // right axis stays blank even if labels were set.
        if ((barData != null && barData.size() > 0) || isIrrigationBarChart) {
            // Y Right Axis
            float yAxisUnitSpacing = yAxisUnitsCount > 1 ?
                    (float) yAxisHeight / (yAxisUnitsCount - 1)
                    : yAxisHeight;

            mPaint.setColor(yRightAxisUnitsColor);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yRightAxisValues.size(); i++)
                canvas.drawText(
                        yRightAxisValues.get(i),
                        getYRightAxisXPos() + (yRightAxisContentWidth-yRightAxisUnitsTextSize),
                        mHeight - getBottomSpacing() - (yAxisUnitSpacing * i) + yLeftAxisUnitsTextSize / 2, mPaint);
        }
    }

    private int getYRightAxisXPos() {
        // textPadding is added so the labels do not touch the plot's right edge.
        return mWidth - paddingRight - yRightAxisContentWidth + textPadding;
    }

    /**
     * Draws one tick of the selected shape at fractional unit i on the baseline. It also labels
     * the unit that contains currentTime when vertical separator labels exist.
     */
    private void drawXAxisUnitSeparator(Canvas canvas, float i) {
        int xCenter = getLeftSpacing() + (int) (i * xAxisUnitSpacing);
        int yCenter = mHeight - getBottomSpacing();
        int halfWidth = rectWidth / 2;
        // Ties the rectangle tick height to a third of the label strip. This writes the inherited
        // rectHeight field as a side effect.
        rectHeight = xAxisLabelsHeight / 3;
        int halfHeight = rectHeight / 2;
        switch (xAxisUnitSeparator) {
            case CIRCLE:
                canvas.drawCircle(xCenter, yCenter, circleRadius, mPaint);
                break;
            case SQUARE:
                canvas.drawRect(xCenter - halfWidth, yCenter - halfWidth, xCenter + halfWidth, yCenter + halfWidth, mPaint);
                break;
            case RECTANGLE:
                if (xAxisUnitSeparatorAlign == ChartUtils.Align.BOTTOM) {
                    // A BOTTOM-aligned rectangle hangs below the baseline, while other alignments
                    // centre it on the baseline. Only the rectangle case applies offsetXLeft.
                    canvas.drawRect(xCenter - halfWidth + offsetXLeft, yCenter, xCenter + halfWidth + offsetXLeft, yCenter + rectHeight, mPaint);
                } else {
                    canvas.drawRect(xCenter - halfWidth + offsetXLeft, yCenter - halfHeight, xCenter + halfWidth + offsetXLeft, yCenter + halfHeight, mPaint);
                }
                break;
            case ROUND_RECT:
                if (xAxisUnitSeparatorAlign == ChartUtils.Align.BOTTOM) {
                    // drawRoundRect with float bounds needs API 21. Older devices get square
                    // corners.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(xCenter - halfWidth, yCenter, xCenter + halfWidth, yCenter + rectHeight, 10, 10, mPaint);
                    } else {
                        canvas.drawRect(xCenter - halfWidth, yCenter, xCenter + halfWidth, yCenter + rectHeight, mPaint);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(xCenter - halfWidth, yCenter - halfHeight, xCenter + halfWidth, yCenter + halfHeight, 10, 10, mPaint);
                    } else {
                        canvas.drawRect(xCenter - halfWidth, yCenter - halfHeight, xCenter + halfWidth, yCenter + halfHeight, mPaint);
                    }
                }
                break;
        }

        if (verticalSeparators != null && verticalSeparators.length > 0) {
            // Maps currentTime to pixels. The labels are drawn only for the one unit whose span,
            // from xCenter to one unit to the right, strictly contains it.
            float x = graphXAxisStart + (currentTime * xAxisUnitPixels);
            float last_month = xCenter + xAxisUnitSpacing;
            if (x > xCenter && x < last_month) {
                VerticalSeparator verticalSeparator = verticalSeparators[0];
                String seperator = verticalSeparator.getName();
                mPaint.setTextSize(Util.dpToPixel(12));
                mPaint.setColor(verticalSeparator.getColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // With right alignment, the text ends half a text width plus half a unit right of
                // the tick, which roughly centres it in the unit.
                int xPPos = (int) (xCenter + ((mPaint.measureText(seperator) / 2) + (xAxisUnitSpacing / 2)));
                int yPos = getXAxisVerticalSeperatorLabelsYPos();
                canvas.drawText(seperator, xPPos, yPos, mPaint);
                if (verticalSeparators.length > 1) {
                    verticalSeparator = verticalSeparators[1];
                    mPaint.setColor(verticalSeparator.getColor());
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    seperator = verticalSeparator.getName();
                    // The second label starts a fixed 70 px further right, left-aligned, so the
                    // pair reads side by side.
                    xPPos += 70;
                    canvas.drawText(seperator, xPPos, yPos, mPaint);
                }
            }
        }
    }

    void drawYAxisUnitSeperator(Canvas canvas, int i) {
        // The shape setting is not consulted: every y-unit marker is a circle on the left edge.
        canvas.drawCircle(getLeftSpacing(), mHeight - getBottomSpacing() - (yLeftAxisUnitSpacing * i), circleRadius, mPaint);
    }

    /**
     * Draws horizontal grid lines at each left label and then the thick threshold line at
     * horizontalSeperatorLineValue.
     */
    void drawYAxisSeparatorLines(Canvas canvas) {
        mPaint.setColor(yLeftAxisUnitLineColor);
        mPaint.setStrokeWidth(2);
        if(!ifOnlyYAxis) {
            for (int i = 0; i < yLeftAxisValues.size(); i++) {
                canvas.drawLine(
                        getLeftSpacing() + offsetXLeft,
                        mHeight - getBottomSpacing() - (yLeftAxisUnitSpacing * i),
                        mWidth - getRightSpacing(),
                        mHeight - getBottomSpacing() - (yLeftAxisUnitSpacing * i),
                        mPaint);
            }
        }

        // Draw seperator line
        Paint lPaint = new Paint(mPaint);
        lPaint.setColor(horizontalSeperatorLineColor);
        lPaint.setStrokeWidth(5);

        float y = (float) (graphYAxisStart - (getYAxisUnitPixels() * (horizontalSeperatorLineValue - yLeftAxisUnitsMinValue)));

        if(!ifOnlyYAxis) {
            canvas.drawLine(
                    getLeftSpacing() + offsetXLeft,
                    y,
                    mWidth - getRightSpacing() + offsetXLeft,
                    y,
                    lPaint);
        }
    }

    /**
     * Fills the plot with the first color, then paints each further band from its range value down
     * to the baseline, so later bands cover the lower part of earlier ones.
     */
    private void drawChartBGColors(Canvas canvas) {
        if (bgColorRanges.size() == 0) {
            return;
        }

        mPaint.setColor(bgColors.get(0));
        int top = getTopSpacing();
        int left = getLeftSpacing() + offsetXLeft;
        int right = mWidth - getRightSpacing();
        int bottom = mHeight - getBottomSpacing();
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawRect(rect, mPaint);

        for (int i = 1; i < bgColorRanges.size(); i++) {
            mPaint.setColor(bgColors.get(i));
            // The range value is mapped on the left scale, then clamped to between the top spacing
            // and the baseline so bands never leave the plot.
            top = graphYAxisStart - (int) (getYAxisUnitPixels() * (bgColorRanges.get(i) - yLeftAxisUnitsMinValue));

            left = graphXAxisStart + offsetXLeft;

            if (getTopSpacing() > top) {
                top = getTopSpacing();
            } else if (top > graphYAxisStart) {
                top = graphYAxisStart;
            }

            right = graphXAxisEnd;
            bottom = graphYAxisStart;
            rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, mPaint);
        }

        // An optional strip of lineColor is drawn across the plot between the _6dp and _27dp
        // offsets below the top.
        if(lineColor != null) {
            mPaint.setColor(lineColor);
            left = graphXAxisStart + offsetXLeft;
            top = getTopSpacing() + (int) getResources().getDimension(R.dimen._6dp);
            right = graphXAxisEnd;
            bottom = getTopSpacing() + (int) getResources().getDimension(R.dimen._27dp);
            rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, mPaint);
        }

    }

    /**
     * Paints bands hanging down from graphYAxisEnd to each range value's y, instead of rising from
     * the baseline.
     */
    private void drawChartBGColorsReverseOrder(Canvas canvas) {
        if (bgColorRanges.size() == 0) {
            return;
        }
        boolean isNegation = false;
        int rectTop, rectBottom, rectLeft, rectRight;

        // If any range is negative, each color at index i is paired with the range at i-1 instead
        // of i.
        for (double i : bgColorRanges) {
            if(i<0){
                isNegation = true;
                break;
            }
        }
        mPaint.setColor(bgColors.get(0));
        rectLeft = getLeftSpacing() + offsetXLeft;
        rectTop = getTopSpacing();
        rectRight = mWidth - getRightSpacing();
        rectBottom = mHeight - getBottomSpacing();

        Rect rect = new Rect(rectLeft, rectTop, rectRight, rectBottom);
        canvas.drawRect(rect, mPaint);

        for (int i = 1,j = 0; i < bgColorRanges.size(); i++,j++) {
            mPaint.setColor(bgColors.get(i));
            if((bgColorRanges.get(isNegation?j:i)) == 0){
                // A zero range sets the band's far edge to graphYAxisEnd as well, giving a band of
                // zero height.
                rectTop = graphYAxisEnd;
            }else{
                rectTop = graphYAxisStart - (int) (getYAxisUnitPixels() * ((bgColorRanges.get(isNegation?j:i) - yLeftAxisUnitsMinValue)));
            }
            
            rectLeft = graphXAxisStart + offsetXLeft;
            rectBottom = graphYAxisEnd;
            rectRight = graphXAxisEnd;
            // The Rect is built with graphYAxisEnd as top and the mapped value as bottom, so the
            // band grows downward from the top of the plot.
            rect = new Rect(rectLeft, rectBottom, rectRight, rectTop);
            canvas.drawRect(rect, mPaint);
        }
    }

    /**
     * Chooses what to draw by mode. Bar charts draw gray rectangles from linesData, complex charts
     * draw rain rectangles plus lines, and other charts draw insect spans and lines, or plain
     * lines in per-series colors.
     */
    private void drawLine(Canvas canvas) {
        if (this.ifBarChart) {

            if (this.linesData == null || this.linesData.length == 0) {
                return;
            }
            // isComplex is false here, so drawRectangle uses the left scale and shifts the bars
            // left by the complex offset.
            prepareRectangle(canvas, linesData, ContextCompat.getColor(getContext(), R.color.dark_gray_color), false);
        } else if (this.ifComplexChart) {
            if (this.complexData != null && this.complexData.length > 0) {
                prepareRectangle(canvas, complexData, ContextCompat.getColor(getContext(), R.color.irrigation_chart_rain), true);
            }
            if (this.linesData != null && this.linesData.length > 0) {
                prepareLines(canvas, ContextCompat.getColor(getContext(), R.color.irrigation_chart_water_content));
            }
        } else {
            if (this.insectDataValues != null) {
                if (this.insectDataValues != null && this.insectDataValues.length > 0) {
                    prepareInsectLines(canvas);
                }
                if (this.linesData != null && this.linesData.length > 0) {
                    prepareLines(canvas, ContextCompat.getColor(getContext(), R.color.irrigation_chart_water_content));
                }
            } else {
                if (this.linesData == null || this.linesData.length == 0) {
                    return;
                }
                // Passing null makes prepareLines take each series' color from the linesColor
                // array.
                prepareLines(canvas, null);
            }
        }

    }


    /**
     * For each series, fills colored vertical spans from one entry's time to the next, so the plot
     * background shows which state held over each interval.
     */
    private void prepareInsectLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < insectDataValues.length; j++) {
            List<ChartUtils.Entry<Integer, Long>> data = insectDataValues[j];

            if (data != null) {
                // These flags are reset per series so each series gets its own first-span widening
                // and its own empty check.
                isFirstValue = true;
                isInsectValueExist = false;
                for (int i = 0; i < data.size(); i++) {
                    ChartUtils.Entry<Integer, Long> currentValue = data.get(i);
                    if (i != data.size() - 1) /*showing for all except last*/ {
                        ChartUtils.Entry<Integer, Long> nextValue;
                        // The next entry gives the span's right end. The last entry gets null,
                        // which extends its span to graphXAxisEnd.
                        nextValue = data.get(i + 1);
                        ChartUtils.Entry<Integer, Long> prevValue = null;
                        if (i != 0) {
                            /*index 0 has no previous entry*/
                            prevValue = data.get(i - 1);
                        }
                        drawInsectLines(canvas, prevValue, currentValue, nextValue);
                    } else {/*for last index draw till the end of x axis*/
                        ChartUtils.Entry<Integer, Long> prevValue = null;
                        if (i != 0) {
                            prevValue = data.get(i - 1);
                        }
                        drawInsectLines(canvas, prevValue, currentValue, null);
                    }
                }
                // When none of the series' spans fell inside the plot, the whole plot is filled
                // with the fallback color.
                if(!isInsectValueExist){
                    mPaint.setColor(ContextCompat.getColor(getContext(), R.color.un_follow));
                    canvas.drawRect(graphXAxisStart,graphYAxisEnd,graphXAxisEnd,graphYAxisStart,mPaint);
                }
            }
        }

    }

    /**
     * Computes a span from currentValue's x to nextValue's x, each shifted by _2dp. It draws the
     * span only if the start is inside the plot and the end does not pass the right edge.
     */
    private void drawInsectLines(Canvas canvas, ChartUtils.Entry<Integer, Long> prevValue, ChartUtils.Entry<Integer, Long> currentValue, ChartUtils.Entry<Integer, Long> nextValue) {
        float startLineForX = graphXAxisStart;
        if (currentValue != null) {
            startLineForX = graphXAxisStart + ((xAxisUnitPixels * currentValue.getValue()) + getResources().getDimension(R.dimen._2dp));
        }

        float endLineForX = graphXAxisEnd;
        if (nextValue != null) {
            endLineForX = graphXAxisStart + ((xAxisUnitPixels * nextValue.getValue()) + getResources().getDimension(R.dimen._2dp));
        }

        if (startLineForX >= getLeftSpacing() && startLineForX <= mWidth - getRightSpacing()
                && endLineForX <= mWidth - getRightSpacing()
        ) {
            isInsectValueExist = true;
            // The first entry (no previous) and the last entry (no next) use the fallback color.
            // Every other span uses its entry's key as the color.
            if((isFirstValue && prevValue == null) || nextValue ==null)
            {
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.un_follow));
            }else {
                mPaint.setColor(currentValue.getKey());
            }
            // The first visible span is stretched left to graphXAxisStart, and every span extends
            // 5 px past its end to close gaps between neighbours.
            canvas.drawRect((isFirstValue? graphXAxisStart : startLineForX), graphYAxisEnd,endLineForX + 5,graphYAxisStart,mPaint);
            isFirstValue =false;
        }
    }

    /**
     * Marks each entry whose key is 1 or FLOW_STATE_RAIN with a thin bar. Entries with null or
     * other keys are skipped.
     */
    private void prepareOnOfLines(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.irrigation_chart_irr_on_opacity));

        for (int j = 0; j < complexOnOfData.length; j++) {
            List<ChartUtils.Entry<Float, Long>> data = complexOnOfData[j];

            if (data == null) continue;

            // Uses the spacing between the first two entries as the step, but only when there are
            // more than two entries. Otherwise it is 0.
            long diff = data.size() > 2 ? data.get(1).getValue() - data.get(0).getValue() : 0;

            for (int i = 0; i < data.size(); i++) {
                ChartUtils.Entry<Float, Long> currentValue = data.get(i);
                if (currentValue.getKey() == null || (currentValue.getKey() != 1 && currentValue.getKey() != FLOW_STATE_RAIN)) {
                    continue;
                }

                drawOnOfLines(canvas, currentValue, diff);
            }
        }

    }

    private void drawOnOfLines(Canvas canvas, ChartUtils.Entry<Float, Long> currentValue, Long diff) {
        // Each mark is _2dp wide and sits between _20dp and _26dp below graphYAxisEnd.
        float startX = (graphXAxisStart + offsetXLeft) + (xAxisUnitPixels * currentValue.getValue());
        float endX = startX + getResources().getDimension(R.dimen._2dp);
        canvas.drawRect(startX, graphYAxisEnd + (int) getResources().getDimension(R.dimen._20dp), endX, graphYAxisEnd + (int) getResources().getDimension(R.dimen._26dp), mPaint);
    }

    /**
     * Draws one rectangle per non-null entry, each one step wide, where the step is the time gap
     * between the first two entries of its series.
     */
    private void prepareRectangle(Canvas canvas, List<ChartUtils.Entry<Float, Long>>[] complexData, int rainColor, boolean isComplex) {
        mPaint.setColor(rainColor);
        for (int j = 0; j < complexData.length; j++) {
            List<ChartUtils.Entry<Float, Long>> data = complexData[j];

            if (data == null) continue;

            // With two or fewer entries the step is 0, so each rectangle's width comes only from
            // the complex offset terms.
            long diff = data.size() > 2 ? data.get(1).getValue() - data.get(0).getValue() : 0;

            for (int i = 0; i < data.size(); i++) {
                ChartUtils.Entry<Float, Long> currentValue = data.get(i);
                if (currentValue.getKey() == null) {
                    continue;
                }

                drawRectangle(canvas, currentValue, diff, isComplex);
            }
        }

    }

    /**
     * Joins consecutive entries of each series with 5 px segments. A segment is skipped when
     * either end has a null key, which leaves a gap in the line.
     */
    private void prepareLines(Canvas canvas, Integer linesColor) {
        if (linesColor != null)
            mPaint.setColor(linesColor);

        mPaint.setStrokeWidth(5);

        for (int j = 0; j < linesData.length; j++) {

            if (linesColor == null) {
                // Clamps the color index to the last color. Example: 3 series and 2 colors give
                // the third series colors[1].
                mPaint.setColor(this.linesColor[j < this.linesColor.length ? j : this.linesColor.length - 1]);
            }

            List<ChartUtils.Entry<Float, Long>> data = linesData[j];

            if (data == null) continue;
            for (int i = 0; i < data.size() - 1; i++) {
                ChartUtils.Entry<Float, Long> startValue = data.get(i);
                ChartUtils.Entry<Float, Long> endValue = data.get(i + 1);
                if (startValue.getKey() == null || endValue.getKey() == null) {
                    continue;
                }
                drawLine(canvas, startValue, endValue);
            }
        }

    }

    /**
     * Converts one entry into a rectangle spanning its time step, narrowed by half the complex
     * offset on each side, and adds value text above it depending on mode.
     */
    private void drawRectangle(Canvas canvas, ChartUtils.Entry<Float, Long> currentValue, Long diff, boolean isComplex) {

        int complexOffset = (int) getResources().getDimension(R.dimen.complex_chart_offset);
        float startX = (graphXAxisStart + offsetXLeft) + (xAxisUnitPixels * currentValue.getValue()) + complexOffset / 2;
        float startY = (float) (graphYAxisStart - (getYAxisUnitPixels() * (currentValue.getKey() - yLeftAxisUnitsMinValue)));
        // Example: 10 px per unit, time 4 and step 2 give a span from x 40 to 60 before the
        // offsets are applied.
        float endX = (graphXAxisStart + offsetXLeft) + (xAxisUnitPixels * (currentValue.getValue() + diff)) - complexOffset / 2;
        if (isComplex) {
            float endY = (float) (graphYAxisStart - (getFakeYAxisUnitPixels() * (currentValue.getKey() - fakeYLeftAxisUnitsMinValue)));
            // In complex mode, height comes from the fake scale and only its bottom third is
            // drawn. Example: a fake y of 100 over a baseline of 400 gives a top at 300.
            startY = (endY + (graphYAxisStart - endY) * 2 / 3);
        } else {
            // Outside complex mode, both edges shift left by the full complex offset.
            startX = (graphXAxisStart - complexOffset + offsetXLeft) + (xAxisUnitPixels * currentValue.getValue()) + complexOffset / 2;
            endX = (graphXAxisStart - complexOffset + offsetXLeft) + (xAxisUnitPixels * (currentValue.getValue() + diff)) - complexOffset / 2;
        }


        if (isComplex) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.irrigation_chart_rain_opacity));
        }
        if (ifBarChart) {
            // Period 2 bar charts use a fixed 20 px width instead of the step width.
            canvas.drawRect(startX, startY, (period == 2 ? startX + 20 : endX), graphYAxisStart, mPaint);
        } else {
            canvas.drawRect(startX, startY, endX, graphYAxisStart, mPaint);
        }
        if (isComplex) {
            mPaint.setTextSize(Util.dpToPixel(14));
            mPaint.setFakeBoldText(true);
            mPaint.setTypeface(typefaceOpenSans);
            // In complex mode, the value is drawn _16dp above the rectangle and the unit text 5 px
            // above it. Period 2 left-aligns both at startX, while other periods centre them.
            canvas.drawText(
                    getUnitDisplayForComplexChart(currentValue.getKey()),
                    period == 2 ? startX : endX - (endX - startX) / 2,
                    startY - (int) getResources().getDimension(R.dimen._16dp), mPaint);
            canvas.drawText(
                    getUnitOfValue(),
                    period == 2 ? startX : endX - (endX - startX) / 2,
                    startY - 5, mPaint);
        }else if(ifBarChart && period != 1){

                // bar charts over longer periods draw no value labels
        }else {
            // Small positive values that round to 0, for example 0.3, are labelled ">0" so they do
            // not read as zero.
            if (currentValue.getKey() > 0 && Math.round(currentValue.getKey()) == 0) {
                canvas.drawText(">0",
                        startX,
                        startY - (int) getResources().getDimension(R.dimen._8dp),
                        mPaint);
            } else {

                canvas.drawText(
                        getUnitDisplayValuesForFlowChart(currentValue.getKey()),
                        period == 2 ? startX - 20 : endX - (endX - startX) / 2,
                        startY - (int) getResources().getDimension(R.dimen._8dp),
                        mPaint);
            }
        }
    }

    /**
     * Maps both entries to the left scale. The segment is drawn only if both ends lie inside the
     * plot span, so a segment crossing an edge is dropped entirely.
     */
    private void drawLine(Canvas canvas, ChartUtils.Entry<Float, Long> startValue, ChartUtils.Entry<Float, Long> endValue) {
        float startX = graphXAxisStart + (xAxisUnitPixels * startValue.getValue());
        float startY = (float) (graphYAxisStart - (getYAxisUnitPixels() * (startValue.getKey() - yLeftAxisUnitsMinValue)));
        float endX = graphXAxisStart + (xAxisUnitPixels * endValue.getValue());
        float endY = (float) (graphYAxisStart - (getYAxisUnitPixels() * (endValue.getKey() - yLeftAxisUnitsMinValue)));
        if(startX >= getLeftSpacing() && endX >= getLeftSpacing() && startX <= mWidth - getRightSpacing() && endX <= mWidth - getRightSpacing()) {
            // offsetXLeft is added only after the bounds check, so the check uses the unshifted
            // positions.
            canvas.drawLine(startX + offsetXLeft, startY, endX + offsetXLeft, endY, mPaint);
        }
    }

    public void setIfOnlyYAxis(boolean ifOnlyYAxis) {
        this.ifOnlyYAxis = ifOnlyYAxis;
    }

    /**
     * Overridable hook for the left-scale pixels per unit, used by every left-scale mapping in
     * this class.
     */
    protected float getYAxisUnitPixels() {
        return yLeftAxisUnitPixels;
    }

    protected float getFakeYAxisUnitPixels() {
        return fakeYLeftAxisUnitPixels;
    }

    public void setIfShowTopPadding(boolean ifShowTopPadding) {
        this.ifShowTopPadding = ifShowTopPadding;
    }

    /**
     * In single-separator mode, draws a dashed vertical line at currentTime, then lightens
     * everything from the line to the plot's right end.
     */
    private void drawXAxisDataSeparator(Canvas canvas) {
        if(ifShowTopPadding)
            drawTopPadding(canvas);
        if(currentTime==0)
            return;
        mPaint.setColor(xAxisSeparatorColor);
        mPaint.setStrokeWidth(5);

        float x = graphXAxisStart + (currentTime * xAxisUnitPixels);
        float startX = x, endX = x;
        mPaint.setStyle(Paint.Style.STROKE);
        // The dash pattern is reset to null after drawing, because mPaint is shared and would
        // otherwise dash later lines.
        mPaint.setPathEffect(new DashPathEffect(new float[]{22, 15}, 0));
        Path path = new Path();
        // The line overhangs the plot by 10 px above and 20 px below.
        path.moveTo(startX,getTopSpacing()-10);
        path.lineTo(endX, yAxisHeight+getTopSpacing()+20);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        // A translucent white fill over the area right of the line makes that part of the chart
        // look faded.
        mPaint.setColor(Color.argb(96, 255, 255, 255));

        float endY = (float) (getTopSpacing()+yAxisHeight + xAxisLabelsHeight*1.5);
        canvas.drawRect(startX, getTopSpacing(), getLeftSpacing()+xAxisWidth, endY,mPaint);
    }

    /**
     * For each action time inside the plot, draws a vertical line, a filled circle near the top,
     * and a white tick glyph inside the circle using the icon typeface.
     */
    private void drawActions(Canvas canvas) {
        int ipmCorrection = (int) getResources().getDimension(R.dimen.ipm_chart_correction);
        for (Long time : this.actionTimes) {
            // The stroke width is reset on every iteration because the glyph step below widens it
            // to _7dp.
            mPaint.setStrokeWidth(getResources().getDimension(R.dimen._3dp));
            float actionLinesX = graphXAxisStart + (time * xAxisUnitPixels);
            // Actions left of the plot or beyond graphXAxisEnd are skipped.
            if (actionLinesX >= getLeftSpacing() && actionLinesX <= graphXAxisEnd) {
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.ipm_action_color));
                canvas.drawLine(
                        actionLinesX + getResources().getDimension(R.dimen._2dp),
                        graphYAxisStart - getResources().getDimension(R.dimen._72dp) - ipmCorrection,
                        actionLinesX + getResources().getDimension(R.dimen._2dp),
                        getTopSpacing() + yAxisHeight,
                        mPaint);

                canvas.drawCircle(
                        actionLinesX,
                        graphYAxisStart - getResources().getDimension(R.dimen._72dp) - ipmCorrection,
                        getResources().getDimension(R.dimen._17dp),
                        mPaint);

                mPaint.setStrokeWidth(getResources().getDimension(R.dimen._7dp));
                mPaint.setTextSize(getResources().getDimension(R.dimen._28dp));
                mPaint.setColor(Color.WHITE);
                mPaint.setTypeface(typefaceIcons);
                canvas.drawText(
                        getResources().getString(R.string.tick),
                        actionLinesX,
                        graphYAxisStart - getResources().getDimension(R.dimen._60dp) - ipmCorrection,
                        mPaint);
            }
        }
    }

    /**
     * Draws one dashed line and band per stage time. Each band ends at the next stage's start or,
     * for the last stage, at the right end of the axis.
     */
    private void drawXAxisDataNewSeparator(Canvas canvas) {
        if(ifShowTopPadding)
            drawTopPadding(canvas);
        if(currentTimes==null)
            return;
        for (int i = 0; i < currentTimes.size(); i++) {
            try {
                // For the last index, get(i+1) throws IndexOutOfBoundsException, and the catch
                // retries with 0 so the band runs to the end. stageNames needs at least as many
                // entries as currentTimes.
                drawYAxisStages(canvas, currentTimes.get(i), stageNames.get(i), i, currentTimes.get(i+1));
            }catch (Exception e){
                drawYAxisStages(canvas, currentTimes.get(i), stageNames.get(i), i,0l);
            }
        }
    }

    /**
     * Draws the dashed start line for one stage, fills its band, and writes its name near the top
     * of the plot.
     */
    private void drawYAxisStages(Canvas canvas, Long currentTime, String stage, int index, Long nextDate) {
        mPaint.setColor(xAxisSeparatorColor);
        mPaint.setStrokeWidth(5);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new DashPathEffect(new float[]{22, 15}, 0));
        float startX = graphXAxisStart + (currentTime * xAxisUnitPixels);
        float endX;
        // A nextDate of 0 means there is no next stage, so the band extends to the left spacing
        // plus the x-axis width.
        if (nextDate != 0) {
            endX = graphXAxisStart + (nextDate * xAxisUnitPixels);
        }else{
            endX = getLeftSpacing() + xAxisWidth;
        }
        Path path = new Path();
        path.moveTo(startX, getTopSpacing() - 10);
        path.lineTo(startX, yAxisHeight + getTopSpacing() + 20);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        // Even-indexed stages get a grey band and odd ones a transparent one, giving alternating
        // shading.
        if (index == 0 || index % 2 == 0) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.ipm_opacity_grey));
        } else {
            mPaint.setColor(Color.TRANSPARENT);
        }
        // A start or end that maps left of the canvas is clamped to graphXAxisStart, so stages
        // that began before the visible range still shade from the plot's left edge.
        canvas.drawRect(startX < 0 ? graphXAxisStart : startX, getTopSpacing(), endX < 0 ? graphXAxisStart : endX, getTopSpacing() + yAxisHeight, mPaint);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.darkestgrey));
        mPaint.setTextSize(Util.dpToPixel(12));
        mPaint.setFakeBoldText(true);
        mPaint.setTypeface(typefaceOpenSans);
        // A single stage that started before the range is labelled at half the plot width instead
        // of at its (off-screen) start.
        if (currentTime < 0 && stageNames!=null && stageNames.size() == 1) {
            canvas.drawText(
                    stage,
                    (graphXAxisEnd-graphXAxisStart)/2,
                    getTopSpacing() + (int) getResources().getDimension(R.dimen._20dp),
                    mPaint);
        } else {
            canvas.drawText(
                    stage,
                    startX + 5,
                    getTopSpacing() + (int) getResources().getDimension(R.dimen._20dp),
                    mPaint);
        }
    }

    /**
     * Fills a 10 px grey strip just above the plot, across the full x-axis width.
     */
    private void drawTopPadding(Canvas canvas) {
        float startX = graphXAxisStart, endX;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_background_sep));
        endX = getLeftSpacing() + xAxisWidth;
        canvas.drawRect(startX, (getTopSpacing()-10), endX, getTopSpacing(),mPaint);
    }

    /**
     * Builds the right-axis labels, then sizes the right margin from the last label measured at
     * the left text size. yRightAxisValues must not be empty when it is measured.
     */
    public void setYRightAxisLabels(
            double minValue,
            double maxValue,
            double unitsCount,
            int unitsColor,
            int unitsTextSize,
            int unitDecimalPositions) {
        yRightAxisUnitsTextSize = unitsTextSize;
        yRightAxisUnitDecimalPositions = unitDecimalPositions;
        // The text size and decimal places are stored first because the private overload formats
        // labels with them.
        setYRightAxisLabels(minValue, maxValue, unitsCount, unitsColor);
        String lengthyYAxisLabel = String.valueOf(yRightAxisValues.get(yRightAxisValues.size() - 1));
        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        yRightAxisContentWidth = ((int) mPaint.measureText(lengthyYAxisLabel)) + textPadding;
    }

    /**
     * Rounds the range outward to multiples of unitsCount and emits one label per step. Left
     * labels should already be set, because the loop pads the right labels up to their count.
     */
    private void setYRightAxisLabels(double minValue,
                                     double maxValue,
                                     double unitsCount,
                                     int unitsColor) {
        yRightAxisValues.clear();
        yRightAxisUnitsColor = unitsColor;
        // A flat range yields a single label, with min and max equal.
        if (minValue == maxValue) {
            yRightAxisUnitsMinValue = minValue;
            yRightAxisUnitsMaxValue = minValue;
            yRightAxisValues.add(String.valueOf(minValue));
            return;
        }
        double startValue = 0;
        double maxLimitValue;

        if (minValue == 0) {
            startValue = 0;
        } else if (minValue < 0) {
            double d = minValue % unitsCount;
            // For a negative min, Java's % keeps the sign, so d is negative or zero. An exact
            // multiple steps one unit lower.
            startValue = d != 0 ? (minValue + d) : (minValue - unitsCount);
        } else {
            double d = minValue % unitsCount;
            // Example: min 3 and step 5 give d 3, so the start is 0. Min 10 gives d 0, so the
            // start is one step lower, at 5.
            startValue = d != 0 ? (minValue - d) : (minValue - unitsCount);
        }

        if (maxValue < 0) {
            double d = maxValue % unitsCount;
            maxLimitValue = d != 0 ? (maxValue + (d + unitsCount)) : (maxValue + unitsCount);
        } else {
            double d = maxValue % unitsCount;
            // Example: max 17 and step 5 give d 2, so the limit is 20. Max 20 gives d 0, so the
            // limit is 25.
            maxLimitValue = d != 0 ? (maxValue + (unitsCount - d)) : (maxValue + unitsCount);
        }

        yRightAxisUnitsMinValue = startValue;
        yRightAxisUnitsMaxValue = maxLimitValue;

        // Continues past the limit while there are fewer right labels than left ones, so both axes
        // share the grid. Example: a range of 0..20 in steps of 5 gives 0, 5, 10, 15 and 20.
        while (startValue <= maxLimitValue || yRightAxisValues.size() < yLeftAxisValues.size()) {
            // The stored max follows the last emitted label, which can exceed maxLimitValue when
            // padding adds labels.
            yRightAxisUnitsMaxValue = startValue;
            yRightAxisValues.add(getUnitDisplayValue(startValue, unitsCount, yRightAxisUnitDecimalPositions));
            startValue = startValue + unitsCount;
        }
    }

    public void setYRightAxisUnitLineColor(int yRightAxisUnitLineColor) {
        this.yRightAxisUnitLineColor = yRightAxisUnitLineColor;
    }

    /**
     * When barData is non-null and non-empty, drawYAxisWithUnits also shows the right-axis labels.
     */
    public void setBarData(List<ChartUtils.Entry<Float, Long>> barData, int barColor) {
        this.barData = barData;
        this.barColor = barColor;
    }

    /**
     * An immutable name and color pair, shown as a label next to the unit that holds currentTime.
     */
    public static class VerticalSeparator {
        final String name;
        final int color;

        public VerticalSeparator(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {

            return this.name;
        }

        public int getColor() {
            return this.color;
        }
    }
}
