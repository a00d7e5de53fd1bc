/*
 * Draws a scrollable chart onto a canvas in layers: x-axis labels and markers, left and right
 * y-axis labels, background colour bands, horizontal grid lines, a dashed current-time marker, and
 * then the data as line segments, bars or rectangles. Callers set data and styling through the
 * setters before drawOnBitmap runs. drawOnBitmap lets the base chart draw first and then paints
 * each layer in a fixed order, so later layers cover earlier ones. The bottom margin is stacked
 * upward from mHeight (category legend, x-axis name, separator labels, x labels), and
 * getBottomSpacing is derived from that stack. All steps share the base class's mPaint and reset
 * its colour, size and alignment as needed.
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
import com.evrinex.mobilize.fragments.graph.ChartUtils.Align;
import com.evrinex.mobilize.fragments.graph.ChartUtils.Entry;
import com.evrinex.mobilize.fragments.graph.ChartUtils.UnitSeperator;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each data Entry to pixels through base-class fields: the Long value times xAxisUnitPixels
 * is added to graphXAxisStart for x, and the Float key is scaled by a per-unit pixel factor and
 * subtracted from graphYAxisStart for y.
 */
public class ScrollLineChart extends BaseScrollCoOrdinateChart {

    //region //Variables
    private static final int FLOW_STATE_RAIN = 17;
    /**
     * Label strings rebuilt by setYRightAxisLabels; their count also feeds yRightAxisUnitPixels
     * and the right-hand labels drawn in drawYAxisWithUnits.
     */
    private final List<String> yRightAxisValues = new ArrayList<>();
    /**
     * Chooses which x slots get a label and marker: 1 draws every slot, 2 every fifth slot, 3
     * about twelve spread slots; any other value draws neither.
     */
    private int period = 1;
    /**
     * Series drawn as small markers below the plot, only for a complex chart that is not a bar
     * chart.
     */
    private List<Entry<Float, Long>>[] complexOnOfData;
    UnitSeperator yLeftAxisUnitSeperator;
    int yLeftAxisUnitLineColor;
    /**
     * Each array element is one series; depending on ifBarChart and ifComplexChart it is drawn as
     * connected segments or as rectangles.
     */
    private List<Entry<Float, Long>>[] linesData;
    /**
     * Indexed by series number; when there are fewer colours than series, the last colour is
     * reused.
     */
    private int[] linesColor;
    /**
     * Value in left-axis units at which drawYAxisSeparatorLines draws a 5 px wide horizontal line.
     */
    private double horizontalSeperatorLineValue;
    private int horizontalSeperatorLineColor;
    /**
     * X position, in x-axis units, of the dashed marker and of the vertical separator labels; 0
     * turns the marker off.
     */
    private long currentTime;
    private int xAxisSeparatorColor;
    private UnitSeperator xAxisUnitSeparator;
    private Align xAxisUnitSeparatorAlign;
    private int xAxisUnitSeparatorColor;
    private String xAxisUnitsName;
    private int xAxisUnitsNameColor;
    /**
     * Used both as the text size of the x-axis name and as the height reserved for it in the
     * bottom margin.
     */
    private int xAxisUnitsNameHeight;

    /**
     * Shifts rectangles and on/off markers horizontally; line segments and bars ignore it.
     */
    public void setOffsetXLeft(int offsetXLeft) {
        this.offsetXLeft = offsetXLeft;
    }

    private int offsetXLeft;

    private Align yLeftAxisUnitSeparatorAlign;
    int yLeftAxisUnitSeparatorColor;

    private String yLeftAxisUnitsName;
    private int yLeftAxisUnitsNameColor;
    int yLeftAxisUnitsNameSize;
    /**
     * Text size plus a quarter of it plus textPadding; getTopSpacing reserves this height above
     * the plot.
     */
    int yLeftAxisUnitsNameHeight;

    private int yRightAxisUnitLineColor;
    private String yRightAxisUnitsName;
    private int yRightAxisUnitsNameColor;
    private int yRightAxisUnitsNameSize;
    private int yRightAxisUnitsNameHeight;
    private int yRightAxisUnitsColor;
    private int yRightAxisUnitsTextSize;
    /**
     * Range written by setYRightAxisLabels; bars are placed on this scale.
     */
    private double yRightAxisUnitsMinValue;
    private double yRightAxisUnitsMaxValue;
    private int yRightAxisUnitDecimalPositions;
    private VerticalSeparator[] verticalSeparators;
    private int xAxisCategoryColorRowHeight;
    /**
     * Total height of the legend rows, computed in setXAxisCategoryColorsData; stays 0 when no
     * categories are set.
     */
    private int xAxisCategoryColorSectionHeight;
    private int xAxisCategoryColorItemsInRow;
    private int categoryTextColor;
    private CategoryColor[] categoryColors;
    /**
     * Reserved twice over in getXAxisLabelsYPos, so the x-label band is two label heights tall.
     */
    private int xAxisLabelsHeight;
    /**
     * Only updated when separators are supplied, so it keeps its earlier value otherwise.
     */
    private int xAxisVerticalSeperatorLabelsHeight;
    /**
     * Pixels per right-axis unit, recomputed in initGraphCoOrdinates and used only for bars.
     */
    private float yRightAxisUnitPixels;
    /**
     * Series drawn as translucent rectangles scaled by the base class's fake y-axis.
     */
    private List<Entry<Float, Long>>[] complexData;
    /**
     * When true, drawXAxisDataSeparator first paints a 10 px strip just above the plot.
     */
    private boolean ifShowTopPadding = false;
    /**
     * Null means no bars are drawn and no right-axis labels are shown.
     */
    private List<Entry<Float, Long>> barData;
    private int barColor;
    /**
     * When true, linesData becomes fixed-width rectangles and the on/off markers are suppressed.
     */
    protected boolean ifBarChart = false;
    //endregion

    //region //Initialization
    public ScrollLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the default x-axis marker to a black centred circle; setXAxisUnitSeperator can
        // replace it.
        initLineChart();
    }

    @Override
    void initDefaultValues() {
        super.initDefaultValues();
        // 80 px default label height, kept until setXAxisLabelsData replaces it with twice the
        // text size.
        xAxisLabelsHeight = 80;
    }


    @Override
    void initGraphCoOrdinates() {
        super.initGraphCoOrdinates();
        // Uses the longer of the two label lists so both axes share one vertical unit grid.
        List<String> longerList = yLeftAxisValues.size() > yRightAxisValues.size() ? yLeftAxisValues : yRightAxisValues;
        int mostUnitsInterval = longerList.size();
        // The right axis covers yRightAxisValues.size() of mostUnitsInterval equal slices of the
        // height, spread over max minus min. Example: height 600, 6 labels on each side, range 0
        // to 50 gives 600 / 6 * 6 / 50 = 12 px per unit.
        yRightAxisUnitPixels = (float) (((float) yAxisHeight / mostUnitsInterval * yRightAxisValues.size()) / (yRightAxisUnitsMaxValue - yRightAxisUnitsMinValue));
    }

    private void initLineChart() {
        xAxisUnitSeparator = UnitSeperator.CIRCLE;
        xAxisUnitSeparatorAlign = Align.CENTER;
        xAxisUnitSeparatorColor = Color.BLACK;
    }

    private void setYLeftAxisUnitSeperator(UnitSeperator seperator) {
        this.yLeftAxisUnitSeperator = seperator;
    }

    /**
     * Public form sets the left-axis marker shape together with its alignment and colour;
     * drawYAxisWithUnits skips markers when the shape is NONE.
     */
    public void setYLeftAxisUnitSeperator(UnitSeperator seperator, Align align, int color) {
        setYLeftAxisUnitSeperator(seperator);
        this.yLeftAxisUnitSeparatorAlign = align;
        this.yLeftAxisUnitSeparatorColor = color;
    }

    public void setYLeftAxisUnitLineColor(int color) {
        this.yLeftAxisUnitLineColor = color;
    }

    /**
     * Arrays are stored by reference. For plain line charts the colours must hold at least one
     * entry, because prepareLines indexes them for every series.
     */
    public void setLineData(List<Entry<Float, Long>>[] data, int[] colors) {
        this.linesData = data;
        this.linesColor = colors;
    }

    public void setComplexData(List<Entry<Float, Long>>[] data){
        complexData = data;
    }

    public void setComplexOnOffData(List<Entry<Float, Long>>[] data) {
        complexOnOfData = data;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setHorizontalSeperatorLine(double value, int color) {
        this.horizontalSeperatorLineValue = value;
        this.horizontalSeperatorLineColor = color;
    }

    /**
     * Stores the current-time position, the marker colour and up to two labels;
     * drawXAxisUnitSeperator reads the first two entries.
     */
    public void setVerticalGraphSeperator(long time, int color, VerticalSeparator[] verticalSeparators2Labels, int labelYAxisWidth) {
        this.currentTime = time;
        this.xAxisSeparatorColor = color;
        this.verticalSeparators = verticalSeparators2Labels;
        // Reserves label height only when at least one separator is given, which lowers
        // getXAxisLabelsYPos by that amount.
        if(verticalSeparators != null && verticalSeparators.length > 0){
            xAxisVerticalSeperatorLabelsHeight = labelYAxisWidth;
        }
    }

    public void setXAxisCategoryColorsData(CategoryColor[] categoryColors, int rowHeight, int itemsInRow, int color) {
        this.categoryColors = categoryColors;
        this.xAxisCategoryColorRowHeight = rowHeight;
        // itemsInRow must be non-zero whenever categories are present, since it is used as a
        // divisor.
        if (categoryColors != null && categoryColors.length != 0) {
            this.xAxisCategoryColorItemsInRow = itemsInRow;
            // Rounds the row count up. Example: 7 categories, 3 per row, row height 40 gives 7 / 3
            // * 40 = 80, plus 40 for the partial row, so 120.
            int addedHeight = categoryColors.length % itemsInRow == 0 ? 0 : rowHeight;
            xAxisCategoryColorSectionHeight = categoryColors.length / itemsInRow * rowHeight;
            xAxisCategoryColorSectionHeight += addedHeight;

        }
        categoryTextColor = color;
    }


    /**
     * Private overloads chain toward the public five-argument setter, each adding one more setting
     * on top of the base label setter.
     */
    private void setXAxisLabelsData(List<String> values, int color, int textSize) {
        setXAxisLabelsData(values, color);
        this.xAxisUnitsTextSize = textSize;
    }

    private void setXAxisLabelsData(List<String> values, int color, int textSize, Paint.Align alignment) {
        setXAxisLabelsData(values, color, textSize);
        this.xAxisUnitsAlignment = alignment;
    }

    /**
     * Stores count as the x-axis maximum and sets label height from text size; these feed the base
     * coordinate calculation and the bottom stack.
     */
    public void setXAxisLabelsData(List<String> values, int count, int color, int textSize, Paint.Align alignment) {
        setXAxisLabelsData(values, color, textSize, alignment);
        this.xAxisUnitMaxValue = count;
        // Example: text size 30 gives a label height of 60, and getXAxisLabelsYPos then reserves
        // 120 px.
        xAxisLabelsHeight = textSize*2;


    }

    public void setXAxisUnitSeperator(UnitSeperator separator, Align alignment, int color) {
        this.xAxisUnitSeparator = separator;
        this.xAxisUnitSeparatorAlign = alignment;
        this.xAxisUnitSeparatorColor = color;

    }

    public void setXAxisUnitsName(String name, int color, int textSize) {
        this.xAxisUnitsName = name;
        this.xAxisUnitsNameColor = color;
        this.xAxisUnitsNameHeight = textSize;
    }

    public void setYLeftAxisUnitsName(String name, int color, int textSize) {
        this.yLeftAxisUnitsName = name;
        this.yLeftAxisUnitsNameColor = color;
        this.yLeftAxisUnitsNameSize = textSize;
        // Example: text size 40 and textPadding 10 give 40 + 10 + 10 = 60 px of reserved height.
        this.yLeftAxisUnitsNameHeight = textSize + textSize/4 + textPadding;
    }

    //endregion

    public void setIfBarChart(boolean ifBarChart) {
        this.ifBarChart = ifBarChart;
    }


    //region //Getters
    protected float getFakeYAxisUnitPixels() {
        // Pixel scale of the base class's fake axis, used only for complex-chart rectangles.
        return fakeYLeftAxisUnitPixels;
    }

    @Override
    int getLeftSpacing() {
        return paddingLeft + yLeftAxisContentWidth;
    }

    @Override
    int getRightSpacing() {
        return paddingRight + yRightAxisContentWidth;
    }

    @Override
    int getBottomSpacing() {
        // Everything below the top of the x-label band counts as bottom spacing, so the plot ends
        // where that band begins.
        return mHeight - getXAxisLabelsYPos();
    }

    @Override
    int getTopSpacing() {
        // Reserves the name height of whichever axis has the larger name text; when the sizes are
        // equal, the right axis's height is used.
        int nameHeight = yLeftAxisUnitsNameSize > yRightAxisUnitsNameSize ?
                yLeftAxisUnitsNameHeight : yRightAxisUnitsNameHeight;
        return paddingTop + graphTitleTextHeight + nameHeight;
    }

    int getYAxisUnitsNameYPos() {
        // Raises the name by half its text size so it sits partly inside the title area.
        return paddingTop + graphTitleTextHeight - yLeftAxisUnitsNameSize/2;
    }

    /**
     * Bottom stack, read upward: paddingBottom, legend, x-axis name, separator labels, x labels.
     * Example: mHeight 1000, padding 20, legend 120 puts the legend top at 860.
     */
    private int getCategoryColorsSectionYPos() {
        return mHeight - paddingBottom - xAxisCategoryColorSectionHeight;
    }

    private int getXAxisUnitsNameYPos() {
        // Continuing the example with a name height of 30: 830.
        return getCategoryColorsSectionYPos() - xAxisUnitsNameHeight;
    }

    private int getXAxisVerticalSeperatorLabelsYPos(){
        // With separator labels 40 high: 790.
        return getXAxisUnitsNameYPos() - xAxisVerticalSeperatorLabelsHeight;
    }

    private int getXAxisLabelsYPos() {
        // With label height 60: 790 - 120 = 670, so getBottomSpacing returns 330.
        return getXAxisVerticalSeperatorLabelsYPos() - xAxisLabelsHeight*2;
    }

    public void setYRightAxisUnitsName(String name, int color, int textSize) {
        this.yRightAxisUnitsName = name;
        this.yRightAxisUnitsNameColor = color;
        this.yRightAxisUnitsNameSize = textSize;
        this.yRightAxisUnitsNameHeight = textSize + textSize/4 + textPadding;
    }


    //endregion

    //region //Drawing Related
    @Override
    protected void drawOnBitmap(Canvas canvas) {
        super.drawOnBitmap(canvas);

        // Also computes xAxisUnitSpacing, which later marker and label positions depend on.
        drawXAxisLabelsAndSeparators(canvas);

        // Must run before drawYAxisSeparatorLines, because it sets yLeftAxisUnitSpacing, which the
        // grid lines use.
        drawYAxisWithUnits(canvas);

        // Backgrounds fill only the plot area, so the axis text drawn just before it stays
        // visible.
        if (reverseOrder) drawChartBGColorsReverseOrder(canvas);
        else drawChartBGColors(canvas);
        
        // Grid lines come after the backgrounds so the bands do not hide them.
        drawYAxisSeparatorLines(canvas);

        drawXAxisDataSeparator(canvas);

        // On/off markers are drawn only for a complex, non-bar chart with marker data.
        if(!ifBarChart && ifComplexChart && complexOnOfData != null && complexOnOfData.length > 0) prepareOnOfLines(canvas);

        drawBars(canvas);

        // Data is drawn last, so it sits above bands, grid lines and the time marker.
        drawLine(canvas);
    }

    private void drawBars(Canvas canvas) {
        if(barData == null) return;

        mPaint.setColor(barColor);
        mPaint.setStrokeWidth(15f);
        for(int i = 0; i < barData.size() ; i++) {
            Entry<Float, Long> item = barData.get(i);
            // Bar x is taken from 1.15 times graphXAxisStart plus the scaled x value; bars outside
            // the horizontal plot bounds are skipped below.
            float x = (graphXAxisStart*1.15f) + (xAxisUnitPixels * item.getValue());
            // Example with the right-axis scale of 12 px per unit, min 0 and value 10: the bar top
            // is 120 px above graphYAxisStart.
            float y = (float) (graphYAxisStart - yRightAxisUnitPixels * ((item.getKey() - yRightAxisUnitsMinValue)));
            if(x >= getLeftSpacing() && x <= mWidth - getRightSpacing()) {
                // Each bar is a 15 px stroke from its value down to the bottom of the plot.
                canvas.drawLine(x, y, x, mHeight - getBottomSpacing(), mPaint);
            }
        }
    }

    private void drawXAxisLabelsAndSeparators(Canvas canvas) {
        drawCategoryColorsSection(canvas);

        drawXAxisUnitsName(canvas);

        int xAxisGap = xAxisValues.size();
        if (xAxisGap == 0) return;
        // Integer division splits the plot width into equal slots. Example: width 1080, left 120,
        // right 80 and 22 values give 880 / 22 = 40 px.
        xAxisUnitSpacing = (mWidth - getLeftSpacing() - getRightSpacing()) / xAxisGap;

        if(xAxisUnitSeparator != UnitSeperator.NONE){
            mPaint.setColor(xAxisUnitSeparatorColor);
            switch (period){
                case 1:
                    for(int i=0; i < xAxisGap; i++){
                        drawXAxisUnitSeperator(canvas, i);
                    }
                    break;
                case 2:
                    int yearJump = 0;
                    for(int i=0; i < xAxisGap; i++){
                        // Draws on every fifth index, starting at 4: 4, 9, 14 and so on.
                        if (yearJump == 4){
                            drawXAxisUnitSeperator(canvas, i);
                            yearJump = 0;
                        }else
                            yearJump ++;
                    }
                    break;
                case 3:
                    // Draws the first slot, every jump-th slot short of the last jump, and slot
                    // xAxisGap - 4. Example: 30 values give jump 2 and slots 0, 2, 4 … 26, then 26
                    // again.
                    drawXAxisUnitSeperator(canvas, 0);
                    // With fewer than 11 values, jump is raised to 1 so the loop still advances.
                    int jump = Math.max(1, xAxisGap / 11); //Only fit 12 writings
                    for(int i=jump; i < xAxisGap - jump; i+=jump){
                        drawXAxisUnitSeperator(canvas, i);
                    }
                    drawXAxisUnitSeperator(canvas, xAxisGap - 4);
                    break;
            }

        }

        mPaint.setColor(xAxisUnitsColor);
        mPaint.setTextSize(xAxisUnitsTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        switch (period){
            case 1:
                // Labels sit in the middle of their slots, one label height below the band's top.
                int y = getXAxisLabelsYPos() + xAxisLabelsHeight;
                for(int i = 0; i < xAxisGap; i++){
                    canvas.drawText(xAxisValues.get(i), getLeftSpacing() + xAxisUnitSpacing * i + (xAxisUnitSpacing/2), y, mPaint);
                }
                break;
            case 2:
                int yearJump = 0;
                for(int i=0; i < xAxisGap; i++){
                    if (yearJump == 4){
                        canvas.drawText(xAxisValues.get(i), getLeftSpacing() + xAxisUnitSpacing * i + (xAxisUnitSpacing/2), getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                        yearJump = 0;
                    }else
                        yearJump ++;
                }
                break;
            case 3:
                // The first label is centred in its slot plus 5 px, and the middle labels are
                // centred on the slot's left edge.
                canvas.drawText(xAxisValues.get(0), (getLeftSpacing() + xAxisUnitSpacing * 0) + (xAxisUnitSpacing/2) + 5, getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                int jump = Math.max(1, xAxisGap / 11); //Only fit 12 writings
                for(int i=jump; i < xAxisGap - jump; i+=jump){
                    canvas.drawText(xAxisValues.get(i), (getLeftSpacing() + xAxisUnitSpacing * i), getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                }
                mPaint.setFakeBoldText(true);
                // The last value is drawn in bold at the left edge of slot xAxisGap - 3, near the
                // final marker at xAxisGap - 4.
                canvas.drawText(xAxisValues.get(xAxisGap - 1), (getLeftSpacing() + xAxisUnitSpacing * (xAxisGap - 4)) + xAxisUnitSpacing, getXAxisLabelsYPos() + xAxisLabelsHeight, mPaint);
                // Bold is turned off again because mPaint is shared with later drawing.
                mPaint.setFakeBoldText(false);
                break;
        }
    }

    private void drawCategoryColorsSection(Canvas canvas) {
        // Also returns when the items-per-row setting was never applied, which avoids dividing by
        // zero below.
        if(categoryColors == null || xAxisCategoryColorItemsInRow == 0) return;
        // 10 dp serves both as the swatch height and as the legend text size.
        int heightOffset = (int) Util.dpToPixel(10);
        int width = xAxisCategoryColorRowHeight;
        int height = heightOffset;
        int y = getCategoryColorsSectionYPos();

        // Rounds up so a partly filled last row is still drawn.
        int rows = categoryColors.length / xAxisCategoryColorItemsInRow + (categoryColors.length % xAxisCategoryColorItemsInRow == 0 ? 0 : 1);
        for(int i = 0 ; i < rows ; i++) {
            for(int j = 0 ; j < xAxisCategoryColorItemsInRow ; j++) {
                int counter = i* xAxisCategoryColorItemsInRow + j;
                if(counter >= categoryColors.length) break;

                mPaint.setColor(categoryColors[counter].getColor());
                int section_width = mWidth - paddingLeft - paddingRight;
                // Each column gets an equal share of the padded width; the swatch starts at the
                // column's left edge.
                int x = paddingLeft + (section_width/ xAxisCategoryColorItemsInRow) * j;
                // A quarter of the row height pushes the swatch down within its row.
                y = getCategoryColorsSectionYPos() + i* xAxisCategoryColorRowHeight + xAxisCategoryColorRowHeight/4;
                Rect rectangle = new Rect(x, y, x + width , y + height);
                canvas.drawRect(rectangle, mPaint);

                mPaint.setColor(categoryTextColor);
                mPaint.setTextSize(heightOffset);
                mPaint.setTextAlign(Paint.Align.LEFT);
                String categoryName = categoryColors[counter].getName();
                // The name wraps within its column width less both paddings.
                int spaceWidth = section_width/ xAxisCategoryColorItemsInRow - paddingLeft - paddingRight;
                StaticLayout staticLayout = new StaticLayout(categoryName, mPaint, spaceWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
                // save and restore keep the translate from moving anything drawn after the legend.
                canvas.save();
                canvas.translate(x + width + xAxisCategoryColorRowHeight/3, y);
                staticLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawXAxisUnitsName(Canvas canvas) {
        if(xAxisUnitsName == null) return;

        mPaint.setTextSize(xAxisUnitsNameHeight);
        mPaint.setColor(xAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Centred under the plot, using the base class's xAxisWidth.
        canvas.drawText(xAxisUnitsName, getLeftSpacing() + xAxisWidth/2, getXAxisUnitsNameYPos() + xAxisUnitsNameHeight/2, mPaint);
    }

    void drawYAxisUnitsName(Canvas canvas) {
        if(yLeftAxisUnitsName == null) return;

        mPaint.setColor(yLeftAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(yLeftAxisUnitsNameSize);
        // StaticLayout wraps the name within half the view width, less left padding, at the
        // top-left above the plot.
        StaticLayout staticLayout = new StaticLayout(yLeftAxisUnitsName, mPaint, getWidth()/2 - paddingLeft, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        canvas.save();
        canvas.translate(paddingLeft, getYAxisUnitsNameYPos());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    void drawYRightAxisUnitsName(Canvas canvas) {
        if(yRightAxisUnitsName == null) return;

        mPaint.setColor(yRightAxisUnitsNameColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(yRightAxisUnitsNameSize);
        StaticLayout staticLayout = new StaticLayout(yRightAxisUnitsName, mPaint, getWidth()/2 - paddingRight, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        canvas.save();
        // Anchored half the right padding in from the edge, with right-aligned text.
        canvas.translate(mWidth - paddingRight/2, getYAxisUnitsNameYPos());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    void drawYAxisWithUnits(Canvas canvas) {
        List<String> longerList = yLeftAxisValues.size() > yRightAxisValues.size() ? yLeftAxisValues : yRightAxisValues;
        int mostUnitsInterval = longerList.size();
        // Nothing at all is drawn when both label lists are empty.
        if (mostUnitsInterval == 0) return;

        drawYAxisUnitsName(canvas);
        drawYRightAxisUnitsName(canvas);
        // Stores the spacing in a base-class field that the grid lines and left markers read
        // later. Example: height 600 and 6 labels give 120 px; a single label uses the whole
        // height.
        yLeftAxisUnitSpacing = mostUnitsInterval > 1 ? (float) yAxisHeight / (mostUnitsInterval - 1) : yAxisHeight;

        if(yLeftAxisUnitSeperator != UnitSeperator.NONE){
            mPaint.setColor(yLeftAxisUnitSeparatorColor);
            for(int i=0; i < mostUnitsInterval; i++){
                drawYAxisUnitSeperator(canvas, i);
            }
        }

        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(yLeftAxisUnitsColor);
        for (int i = 0; i < yLeftAxisValues.size(); i++) {
            // Label i sits i spacings above the plot bottom; half the text size added to the
            // baseline centres it on the grid line.
            canvas.drawText(yLeftAxisValues.get(i), paddingLeft - 10,
                    mHeight - getBottomSpacing() - yLeftAxisUnitSpacing * i + yLeftAxisUnitsTextSize/2, mPaint);
        }

        // Right-axis labels appear only when bar data exists.
        if(barData != null && barData.size() > 0) {
            float yRightAxisSpacing = mostUnitsInterval > 1 ? (float) yAxisHeight / (mostUnitsInterval - 1) : yAxisHeight;

            mPaint.setColor(yRightAxisUnitsColor);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yRightAxisValues.size(); i++) {
                // The vertical offset reuses the left text size, so both columns of labels line
                // up.
                canvas.drawText(yRightAxisValues.get(i), getYRightAxisXPos() + (yRightAxisContentWidth - yRightAxisUnitsTextSize),
                        mHeight - getBottomSpacing() - yRightAxisSpacing * i + yLeftAxisUnitsTextSize/2, mPaint);
            }
        }
    }

    private int getYRightAxisXPos(){
        // Left edge of the right-axis column, moved in by textPadding.
        return mWidth - paddingRight - yRightAxisContentWidth + textPadding;
    }

    private void drawXAxisUnitSeperator(Canvas canvas, int i) {
        // Left spacing counts twice except for period 3, plus 5 px. Example: left 120, spacing 40,
        // i = 3 and period 1 give 240 + 120 + 5 = 365.
        int x = getLeftSpacing() * (period == 3 ? 1 : 2) + xAxisUnitSpacing * i + 5;
        int y = mHeight - getBottomSpacing();
        int rectX = rectWidth/2;
        // Overwrites the shared rectHeight field on every call with a third of the label height.
        rectHeight = xAxisLabelsHeight/3;
        int rectY = rectHeight/2;
        switch (xAxisUnitSeparator) {
            case CIRCLE:
                canvas.drawCircle(x, y, circleRadius, mPaint);
                break;
            case SQUARE:
                canvas.drawRect(x - rectX, y - rectX, x + rectX, y + rectX, mPaint);
                break;
            case ROUND_RECT:
                if (xAxisUnitSeparatorAlign == Align.BOTTOM) {
                    // drawRoundRect with float bounds needs API 21; older devices get a plain
                    // rectangle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(x - rectX, y, x + rectX, y + rectHeight, 10, 10, mPaint);
                    } else {
                        canvas.drawRect(x - rectX, y, x + rectX, y + rectHeight, mPaint);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(x - rectX, y - rectY, x + rectX, y + rectY, 10, 10, mPaint);
                    } else {
                        canvas.drawRect(x - rectX, y - rectY, x + rectX, y + rectY, mPaint);
                    }
                }
                break;
            case RECTANGLE:
                // For rectangles, a period other than 1 to 3 draws no marker.
                switch (period){
                    case 1:
                    case 2:
                        if (xAxisUnitSeparatorAlign == Align.BOTTOM)
                            canvas.drawRect(x - rectX, y , x + rectX, y  + rectHeight, mPaint);
                        else canvas.drawRect(x - rectX, y - rectY, x + rectX, y + rectY, mPaint);
                        break;
                    case 3:
                        if(xAxisUnitSeparatorAlign == Align.BOTTOM) canvas.drawRect(x - rectX, y, x + rectX, y+rectHeight, mPaint);
                        else canvas.drawRect(x - rectX, y - rectY, x + rectX, y + rectY, mPaint);
                        break;
                }
                break;
        }

        // Separator labels are drawn only by the call whose slot, from x to x plus one slot width,
        // contains the current-time x. They therefore appear only if that slot is one the chosen
        // period marks.
        if(verticalSeparators != null && verticalSeparators.length > 0){
            float separatorXAxis = graphXAxisStart + (xAxisUnitPixels * currentTime);
            if(separatorXAxis > x && separatorXAxis < x + xAxisUnitSpacing) {
                VerticalSeparator separator = verticalSeparators[0];
                String name = separator.getName();
                mPaint.setTextSize(Util.dpToPixel(12));
                mPaint.setColor(separator.getColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // With right alignment, the first name ends half a slot plus half its own width to
                // the right of x.
                int textXPos = (int) (x + mPaint.measureText(name)/2 + xAxisUnitSpacing/2f);
                int textYPos = getXAxisVerticalSeperatorLabelsYPos();
                canvas.drawText(name, textXPos, textYPos, mPaint);
                if(verticalSeparators.length > 1) {
                    separator = verticalSeparators[1];
                    mPaint.setColor(separator.getColor());
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    name = separator.getName();
                    // The second name starts 70 px to the right of where the first one ends, in
                    // its own colour.
                    canvas.drawText(name, textXPos + 70, textYPos, mPaint);
                }
            }
        }
    }

    void drawYAxisUnitSeperator(Canvas canvas, int value) {
        int x = getLeftSpacing();
        // One circle per label row, on the plot's left edge, spaced by the value set in
        // drawYAxisWithUnits.
        float y = mHeight - getBottomSpacing() - value * yLeftAxisUnitSpacing;

        canvas.drawCircle(x, y, circleRadius, mPaint);
    }

    void drawYAxisSeparatorLines(Canvas canvas) {
        mPaint.setColor(yLeftAxisUnitLineColor);
        mPaint.setStrokeWidth(2);
        // One full-width line per left label, at the same heights as the labels.
        for (int i = 0; i < yLeftAxisValues.size(); i++) {
            int startX = getLeftSpacing();
            float startY = mHeight - getBottomSpacing() - yLeftAxisUnitSpacing * i;
            int endX = mWidth - getRightSpacing();
            float endY = mHeight - getBottomSpacing() - yLeftAxisUnitSpacing * i;

            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }

        // A copy of the paint is used, so its colour and 5 px width do not carry over into mPaint.
        Paint paint = new Paint(mPaint);
        paint.setColor(horizontalSeperatorLineColor);
        paint.setStrokeWidth(5);
        int startX = getLeftSpacing();
        // Example: graphYAxisStart 700, 10 px per unit, min 0 and value 25 give y = 450.
        float startY = (float) (graphYAxisStart - (getYAxisUnitPixels()*(horizontalSeperatorLineValue - yLeftAxisUnitsMinValue)));
        int endX = mWidth - getRightSpacing();
        float endY = (float) (graphYAxisStart - (getYAxisUnitPixels()*(horizontalSeperatorLineValue - yLeftAxisUnitsMinValue)));
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    private void drawChartBGColors(Canvas canvas) {
        // bgColors needs at least as many entries as bgColorRanges, since both are read with the
        // same index.
        if (bgColorRanges.size() == 0) return;

        // The first colour fills the whole plot area as the base layer.
        mPaint.setColor(bgColors.get(0));
        int staringYPos = getTopSpacing();
        int staringXPos = getLeftSpacing();
        int endingXPos = mWidth - getRightSpacing();
        int height = mHeight - getBottomSpacing();
        Rect rectangle = new Rect(staringXPos, staringYPos, endingXPos, height);
        canvas.drawRect(rectangle, mPaint);

        for (int i = 1; i < bgColorRanges.size(); i++) {
            mPaint.setColor(bgColors.get(i));

            // Top of band i. Example: graphYAxisStart 700, 10 px per unit, min 0 and range 30 give
            // 400.
            int q = this.graphYAxisStart - (int) (getYAxisUnitPixels() * (bgColorRanges.get(i)- yLeftAxisUnitsMinValue));
            int x1 = this.graphXAxisStart;
            // Clamps the top between the top spacing and the baseline. Each band runs down to the
            // baseline, so a later, higher range covers an earlier, lower one.
            int y1 = staringYPos > q ? staringYPos : q > this.graphYAxisStart ? this.graphYAxisStart : q;
            int x2 = this.graphXAxisEnd;
            int y2 = this.graphYAxisStart;
            Rect rectangle1 = new Rect(x1, y1, x2, y2);
            canvas.drawRect(rectangle1, mPaint);
        }
    }

    private void drawChartBGColorsReverseOrder(Canvas canvas) {
        if (bgColorRanges.size() == 0) return;

        boolean ifNegativeValue = false;
        for (double range : bgColorRanges){
            // Any negative range switches the pairing of colours and ranges below.
            if (range < 0)
                ifNegativeValue = true;
        }

        mPaint.setColor(bgColors.get(0));
        Rect backgroundRect = new Rect(getLeftSpacing(), getTopSpacing(), mWidth - getRightSpacing() , mHeight - getBottomSpacing());
        canvas.drawRect(backgroundRect, mPaint);

        int counter = 0;
        for(int i = 1 ; i < bgColorRanges.size() ; i++) {
            mPaint.setColor(bgColors.get(i));
            int n;
            // With a negative range, colour i pairs with range i - 1 through counter; otherwise
            // with range i. A range of exactly 0 puts n on graphYAxisEnd, which makes an empty
            // rectangle.
            if ( bgColorRanges.get(ifNegativeValue ? counter : i) == 0)
                n = graphYAxisEnd;
            else n = graphYAxisStart - (int) (getYAxisUnitPixels() * (bgColorRanges.get(ifNegativeValue ? counter : i) - yLeftAxisUnitsMinValue));
            // Reversed bands hang from graphYAxisEnd down to the value's height.
            Rect rect1 = new Rect(graphXAxisStart, graphYAxisEnd, graphXAxisEnd, n);

            canvas.drawRect(rect1, mPaint);
            counter++;
        }
    }

    private void drawLine(Canvas canvas) {
        // Bar mode draws linesData as gray rectangles; complex mode draws complexData as rain
        // rectangles and linesData as single-colour lines; otherwise each series is drawn as lines
        // in its own colour.
        if(ifBarChart) {
            if (linesData == null || linesData.length == 0) return;
            prepareRectangle(canvas, linesData, ContextCompat.getColor(getContext(), R.color.dark_gray_color), false);
        }else if (ifComplexChart) {
            if(complexData != null && complexData.length > 0){
                prepareRectangle(canvas, complexData, ContextCompat.getColor(getContext(), R.color.irrigation_chart_rain), true);
            }
            if(linesData != null && linesData.length > 0)
                prepareLines(canvas, ContextCompat.getColor(getContext(), R.color.irrigation_chart_water_content));
        } else{
            if (linesData == null || linesData.length == 0) return;
            prepareLines(canvas, null);
        }

    }

    private void prepareLines(Canvas canvas, Integer color) {
        if (color != null) mPaint.setColor(color);
        mPaint.setStrokeWidth(5);

        for (int i = 0; i < linesData.length; i++) {
            if(color == null){
                // Example: 3 series and 2 colours means series 2 uses colour 1.
                mPaint.setColor(linesColor[i < linesColor.length ? i : linesColor.length - 1]);
            }
            List<Entry<Float, Long>> list = linesData[i];
            if(list != null) {
                // Joins consecutive pairs; a pair with a null key is skipped, leaving a gap in the
                // line.
                for (int j = 0; j<list.size()-1; j++) {
                    Entry<Float, Long> first = list.get(j);
                    Entry<Float, Long> second = list.get(j+1);
                    if (first.getKey() == null || second.getKey() == null) continue;
                    drawLine(canvas, first, second);
                }
            }
        }
    }

    private void prepareOnOfLines(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.irrigation_chart_irr_on_opacity));
        for(int i = 0 ; i < complexOnOfData.length ; i++) {
            List<Entry<Float, Long>> list = complexOnOfData[i];
            if(list != null) {
                Long slope = 0l;
                // Every rectangle gets the same width: the x distance between the first two
                // entries. Lists with two or fewer entries keep 0.
                if(list.size() > 2){
                    Entry<Float, Long> first = list.get(1);
                    slope = first.getValue() - list.get(0).getValue();
                }

                for (int j = 0; j < list.size(); j++) {
                    Entry<Float, Long> first = list.get(j);
                    // Key compared numerically; entries with any other key are skipped.
                    if (first.getKey() == null || (first.getKey() != 1 && first.getKey() != FLOW_STATE_RAIN)) continue;
                    drawOnOfLines(canvas, first, slope);
                }
            }
        }
    }

    private void drawOnOfLines(Canvas canvas, Entry<Float, Long> first, Long slope) {
        // A 2 dp wide marker placed 20 dp to 26 dp below graphYAxisEnd.
        float x1 = graphXAxisStart + offsetXLeft + (xAxisUnitPixels * first.getValue());
        float x2 = x1 + getResources().getDimension(R.dimen._2dp);
        canvas.drawRect(x1, (graphYAxisEnd + (int)getResources().getDimension(R.dimen._20dp)), x2,  (graphYAxisEnd + (int)getResources().getDimension(R.dimen._26dp)), mPaint);
    }

    /**
     * The parameters shadow the fields linesData and ifComplexChart; the passed array and flag are
     * the ones used.
     */
    private void prepareRectangle(Canvas canvas, List<Entry<Float, Long>>[] linesData, int color, boolean ifComplexChart) {
        mPaint.setColor(color);

        for (int i = 0; i < linesData.length; i++) {
            List<Entry<Float, Long>> list = linesData[i];
            if(list != null) {
                Long slope = 0l;
                if(list.size() > 2){
                    Entry<Float, Long> first = list.get(1);
                    slope = first.getValue() - list.get(0).getValue();
                }

                for (int j = 0; j<list.size(); j++) {
                    Entry<Float, Long> first = list.get(j);
                    // Entries with a null key are skipped, as in prepareLines.
                    if (first.getKey() == null) continue;
                    drawRectangle(canvas, first, slope, ifComplexChart);
                }
            }
        }
    }

    private void drawRectangle(Canvas canvas, Entry<Float, Long> first, Long slope, boolean ifComplexChart) {
        int complex_chart_offset = (int) getResources().getDimension(R.dimen.complex_chart_offset);
        float x1,x2,y1;
        // Each side is inset by half the offset. Example: start 100, offset 0, 2 px per unit,
        // value 50, slope 10 and offset 8 give x1 = 204 and x2 = 216.
        x1 = graphXAxisStart + offsetXLeft + (xAxisUnitPixels * first.getValue()) + complex_chart_offset/2;
        y1 = (float) (graphYAxisStart - (getYAxisUnitPixels()*(first.getKey() - yLeftAxisUnitsMinValue)));
        x2 = graphXAxisStart + offsetXLeft + (xAxisUnitPixels * (first.getValue() + slope)) - complex_chart_offset/2;
        if(ifComplexChart) {
            // Complex values use the fake axis, then move two thirds of the way to the baseline,
            // so the bar is a third as tall. Example: baseline 700 and fake y 400 give 600.
            float fakeFlow_Y = (float) (graphYAxisStart - (getFakeYAxisUnitPixels() * (first.getKey() - fakeYLeftAxisUnitsMinValue)));
            y1 = fakeFlow_Y + (2 * (graphYAxisStart - fakeFlow_Y) / 3);
        } else{
            // Non-complex rectangles are shifted left by a further full offset.
            x1 = graphXAxisStart - complex_chart_offset + offsetXLeft + (xAxisUnitPixels * first.getValue()) + complex_chart_offset/2;
            x2 = graphXAxisStart - complex_chart_offset + offsetXLeft + (xAxisUnitPixels * (first.getValue() + slope)) - complex_chart_offset/2;

        }
        // Replaces the colour set by prepareRectangle with the translucent rain colour.
        if(ifComplexChart)
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.irrigation_chart_rain_opacity));
        // Bar-chart rectangles are always 20 px wide from x1, whatever the slope.
        if(ifBarChart)
            canvas.drawRect(x1, y1, x1 + 20, graphYAxisStart, mPaint);

        else
            canvas.drawRect(x1, y1, x2, graphYAxisStart, mPaint);

        // Draws the formatted value and then the unit above the rectangle, at x2; the size, bold
        // and typeface set here stay on mPaint.
        if(ifComplexChart) {
            mPaint.setTextSize(Util.dpToPixel(14));
            mPaint.setFakeBoldText(true);
            mPaint.setTypeface(typefaceOpenSans);
            canvas.drawText(getUnitDisplayForComplexChart(first.getKey()), x2, y1 - (int)getResources().getDimension(R.dimen._16dp), mPaint);
            canvas.drawText(getUnitOfValue(), x2, y1 - 5, mPaint);
        }else if(!ifBarChart){
            // A positive value that rounds to 0, such as 0.3, shows as ">0" at x1 instead of its
            // formatted value.
            if(first.getKey() > 0f && (Math.round(first.getKey()) == 0)) {
                canvas.drawText(">0", x1, y1 - (int) getResources().getDimension(R.dimen._8dp), mPaint);
            } else {
                canvas.drawText(getUnitDisplayValuesForFlowChart(first.getKey()), x2, y1 - (int) getResources().getDimension(R.dimen._8dp), mPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, Entry<Float, Long> first, Entry<Float, Long> second) {
        float x1,x2,y1,y2;
        x1 = graphXAxisStart + (xAxisUnitPixels * first.getValue());
        y1 = (float) (graphYAxisStart - (getYAxisUnitPixels()*(first.getKey() - yLeftAxisUnitsMinValue)));
        x2 = graphXAxisStart + (xAxisUnitPixels * second.getValue());
        y2 = (float) (graphYAxisStart - (getYAxisUnitPixels()*(second.getKey() - yLeftAxisUnitsMinValue)));
        // A segment is dropped if either end lies outside the horizontal plot bounds; it is not
        // clipped.
        if(x1 < getLeftSpacing() || x2 < getLeftSpacing()) return;
        if(x1 > mWidth - getRightSpacing() || x2 > mWidth - getRightSpacing()) return;
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    //endregion

    public void setIfShowTopPadding(boolean ifShowTopPadding) {
        this.ifShowTopPadding = ifShowTopPadding;
    }

    public void setIfComplexChart(boolean ifComplexChart) {
        this.ifComplexChart = ifComplexChart;
    }

    /**
     * Pixel scale for lines, bands, the horizontal line and non-complex rectangles; subclasses can
     * override it.
     */
    protected float getYAxisUnitPixels() {
        return yLeftAxisUnitPixels;
    }

    private void drawXAxisDataSeparator(Canvas canvas) {
        if(ifShowTopPadding) drawTopPadding(canvas);

        // A zero currentTime means no marker and no shading.
        if(currentTime == 0l) return;
        mPaint.setColor(xAxisSeparatorColor);
        mPaint.setStrokeWidth(5);

        float x = (float) (graphXAxisStart + (xAxisUnitPixels * currentTime));
        mPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 22 px drawn and 15 px skipped.
        mPaint.setPathEffect(new DashPathEffect(new float[]{22f,15f}, 0));
        Path path = new Path();
        path.moveTo(x, getTopSpacing() - 10);
        // The line starts 10 px above the plot top and ends 20 px below its height.
        path.lineTo(x, yAxisHeight + getTopSpacing() + 20);

        canvas.drawPath(path, mPaint);
        // Resets style and path effect so later fills are neither stroked nor dashed.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        // 0x60FFFFFF is semi-transparent white in ARGB form.
        mPaint.setColor(0x60FFFFFF);
        // Shades from the marker to the right end of the x axis, down past the plot into the label
        // band by 1.5 label heights.
        canvas.drawRect(x, getTopSpacing(), getLeftSpacing() + xAxisWidth, (float) (getTopSpacing() + yAxisHeight + xAxisLabelsHeight*1.5), mPaint);
    }

    private void drawTopPadding(Canvas canvas) {
        float x = graphXAxisStart;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // Fills the 10 px strip just above the plot, from graphXAxisStart to the right end of the
        // x axis.
        canvas.drawRect(x, getTopSpacing() - 10, getLeftSpacing() + xAxisWidth, getTopSpacing(), mPaint);
    }

    /**
     * Builds the labels, then measures the last one with the left text size to set the right
     * column's width. The private overload always adds at least one label, so indexing the last
     * one is safe when step is positive.
     */
    public void setYRightAxisLabels(double minValue, double maxValue, double step, int color, int textSize, int decimalPositions) {
        yRightAxisUnitsTextSize = textSize;
        yRightAxisUnitDecimalPositions = decimalPositions;
        setYRightAxisLabels(minValue, maxValue, step, color);
        List<String> longerList = yRightAxisValues;
        String text = String.valueOf(longerList.get(longerList.size() - 1));
        mPaint.setTextSize(yLeftAxisUnitsTextSize);
        yRightAxisContentWidth = (int) mPaint.measureText(text) + textPadding;
    }

    private void setYRightAxisLabels(double minValue, double maxValue, double step, int color) {
        yRightAxisValues.clear();
        yRightAxisUnitsColor = color;
        // When min equals max, there is one label and a zero range.
        if (minValue == maxValue) {
            this.yRightAxisUnitsMaxValue = minValue;
            this.yRightAxisUnitsMinValue = minValue;
            yRightAxisValues.add(String.valueOf(minValue));
            return;
        }

        double min, max;
        // Positive mins round down to a step multiple, and exact multiples drop one step. Examples
        // with step 5: 7 becomes 5, 10 becomes 5.
        if (minValue == 0) min = 0;
        else if (minValue < 0) {
            double mod = minValue % step;
            min = mod != 0 ? minValue + mod : minValue - step;
        } else {
            double mod = minValue % step;
            min = mod != 0 ? minValue - mod : minValue - step;
        }

        // Positive maxes round up to a step multiple, and exact multiples rise one step. Examples:
        // 23 becomes 25, 25 becomes 30.
        if (maxValue < 0) {
            double mod = maxValue % step;
            max = mod != 0 ? maxValue + (mod + step) : maxValue + step;
        } else {
            double mod = maxValue % step;
            max = mod != 0 ? maxValue + (step - mod) : maxValue + step;
        }

        this.yRightAxisUnitsMinValue = min;
        this.yRightAxisUnitsMaxValue = max;
        // Continues past max until the right side has at least as many labels as the left, and
        // moves the stored max to the last label. Example: 5 to 25 by 5 with 7 left labels gives 5
        // through 35, so the max is 35.
        for (double i = min; i <= max || yRightAxisValues.size() < yLeftAxisValues.size(); i += step) {
            this.yRightAxisUnitsMaxValue = i;
            yRightAxisValues.add(getUnitDisplayValue(i, step, yRightAxisUnitDecimalPositions));
        }
    }

    public void setYRightAxisUnitLineColor(int color) {
        this.yRightAxisUnitLineColor = color;
    }

    /**
     * Bars use the right-axis scale, and having bar data also turns on the right-axis labels.
     */
    public void setBarData(List<Entry<Float, Long> > data, int color){
        this.barData = data;
        this.barColor = color;
    }

    //region //Sub Classes
    public static class VerticalSeparator {
        final String name;
        final int color;

        public VerticalSeparator(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }
    }
    //endregion

}
