/*
 * A custom Android view that renders the shared frame of a coordinate chart (title, x axis line
 * and y axis line) into an offscreen bitmap, then copies that bitmap to the screen in onDraw. The
 * setters for padding, title, axis labels and background colours only store values in
 * package-visible fields, so they must run before the first draw. The first draw, or a draw after
 * the bitmap is recycled, gets or creates the bitmap and calls drawOnBitmap. drawOnBitmap computes
 * the plot rectangle in initGraphCoOrdinates and then draws. Any later draw only copies the stored
 * bitmap, and onDestroy recycles it.
 */
package com.evrinex.mobilize.fragments.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BaseCoOrdinateChart extends View {

    /**
     * Rendered chart image. Once it is set and not recycled, onDraw copies it without calling
     * drawOnBitmap again.
     */
    private Bitmap bitmap;
    private final Context mContext;
    /**
     * One paint is shared by every drawing step, and each step leaves its colour, size and stroke
     * on it. Each step must therefore set every attribute it relies on.
     */
    final TextPaint mPaint;
    int mWidth;
    int mHeight;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;
    int textPadding;
    /**
     * Horizontal space kept left of the y axis for its labels. The default is 80 px, and
     * setYLeftAxisLabels replaces it with the measured label width plus textPadding, or with a
     * given width.
     */
    int yLeftAxisContentWidth;
    int yRightAxisContentWidth;
    int xAxisUnitSpacing;
    // Chart co-ordinates
    int xAxisWidth;
    int yAxisHeight;
    /**
     * Pixels per x unit, xAxisWidth / xAxisUnitMaxValue. Because the division is in float, a zero
     * max gives Infinity rather than an exception.
     */
    float xAxisUnitPixels;
    float yLeftAxisUnitPixels;
    /**
     * A second y scale set through setFakeYLeftAxisUnitsMinValue. It gets min/max and
     * pixels-per-unit like the real scale but produces no labels.
     */
    float fakeYLeftAxisUnitPixels;
    float yLeftAxisUnitSpacing;

    /**
     * Replaced by reference in setXAxisLabelsData, so later changes to the caller's list show up
     * here.
     */
    List<String> xAxisValues = new ArrayList<>();
    /**
     * Final, so it is cleared and refilled in place by each non-fake label call.
     */
    final List<String> yLeftAxisValues = new ArrayList<>();

    int xAxisUnitsTextSize;
    int xAxisUnitMaxValue;
    Paint.Align xAxisUnitsAlignment;

    int yLeftAxisUnitsTextSize;
    double yLeftAxisUnitsMaxValue;
    double yLeftAxisUnitsMinValue;
    double fakeYLeftAxisUnitsMinValue;
    double fakeYLeftAxisUnitsMaxValue;

    boolean reverseOrder;
    /**
     * Set together with reverseOrder. The one-argument setBgColorRanges resets reverseOrder to
     * false.
     */
    List<Double> bgColorRanges = new ArrayList<>();
    List<Integer> bgColors = new ArrayList<>();
    Integer lineColor;
    int xAxisUnitsColor;
    int yLeftAxisUnitsColor;
    private int graphTitleTextColor;
    private int graphTitleTextSize;
    private String graphTitle;
    private boolean drawXAxis;
    private boolean drawYAxis;
    private int xAxisColor;
    private int yAxisColor;
    int graphXAxisStart;
    int graphXAxisEnd;
    int graphYAxisStart;
    int graphYAxisEnd;
    /**
     * Vertical space kept for the title. It stays 0 until setGraphTitle is called, so with no
     * title the plot starts at paddingTop.
     */
    int graphTitleTextHeight;
    int yLeftAxisUnitDecimalPositions;
    int circleRadius;
    int rectHeight;
    int rectWidth;

    /**
     * Flags a subclass can set. ifBarChart switches y labels to compact k/M formatting, and
     * ifIpmChart paints a white background before drawing.
     */
    protected boolean ifBarChart = false;
    protected boolean ifComplexChart = false;
    protected boolean ifIpmChart = false;
    protected Typeface typefaceOpenSans;
    protected Typeface typefaceIcons;


    public BaseCoOrdinateChart(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Runs before mContext and mPaint are assigned. This works because it only sets primitive
        // fields.
        initDefaultValues();
        mContext = context;
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(3.0F);
        typefaceOpenSans = getTypeFace("fonts/open-sans.bold.ttf");
        typefaceIcons = getTypeFace("fonts/davisicons.ttf");
        // Needed so getDrawingCache in onDraw can return a bitmap to reuse.
        setDrawingCacheEnabled(true);
    }

    /**
     * Defaults in pixels. circleRadius and rectHeight are only set here, while rectWidth also
     * serves as the stroke width of both axis lines.
     */
    void initDefaultValues() {
        textPadding = 30;
        yLeftAxisContentWidth = 80;
        yRightAxisContentWidth = 0;

        circleRadius = 5;
        rectWidth = 7;
        rectHeight = 7;

        xAxisUnitsTextSize = 40;
        yLeftAxisUnitsTextSize = 40;

        xAxisUnitsColor = Color.BLACK;
        yLeftAxisUnitsColor = Color.BLACK;

        drawXAxis = true;
        drawYAxis = true;
        xAxisColor = Color.BLACK;
        yAxisColor = Color.BLACK;
    }

    public void setGraphTitle(String graphTitle, int graphTitleTextColor, int graphTitleTextSize) {
        this.graphTitle = graphTitle;
        this.graphTitleTextColor = graphTitleTextColor;
        this.graphTitleTextSize = graphTitleTextSize;
        // Title size, plus a quarter of it for descenders, plus textPadding. For example, size 40
        // gives 40 + 10 + 30 = 80 px.
        this.graphTitleTextHeight = graphTitleTextSize + (graphTitleTextSize/4) + textPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is kept. setMeasuredDimension at the end sets the final
        // size, so the view takes whatever size its parent offers, whatever the mode.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rendering happens only when there is no usable bitmap, so changes made after the first
        // draw need the bitmap recycled before they show.
        if(bitmap==null || bitmap.isRecycled()){
            bitmap = getDrawingCache();
            if(bitmap==null)
                bitmap = createBitmap(getWidth(), getHeight());
            else
            {
                // A Canvas can only draw into a mutable bitmap, so an immutable drawing-cache
                // bitmap is replaced with a new one.
                if(!bitmap.isMutable())
                    bitmap = createBitmap(getWidth(), getHeight());
            }

                // Cleared first because a reused drawing-cache bitmap may still hold earlier
                // pixels.
                bitmap.eraseColor(Color.TRANSPARENT);
                Canvas c = new Canvas(bitmap);
                drawOnBitmap(c);
        }
        if(bitmap!=null && bitmap.isMutable() && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, 0, 0, mPaint);
}


    /**
     * A width or height of zero or less, as before layout, falls back to 1050 px so createBitmap
     * does not throw. ARGB_8888 uses 4 bytes per pixel and keeps alpha.
     */
    private Bitmap createBitmap(int w,int h)
    {
        Bitmap bitmap= null;
        int BITMAP_SMALL_SIZE = 1050;
        if(w<=0)
            w = BITMAP_SMALL_SIZE;
        if(h<=0)
            h = BITMAP_SMALL_SIZE;
        try {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError e)
        {
            // Asks for garbage collection and retries once with the same size and ARGB_8888. If
            // the retry also fails, the OutOfMemoryError reaches onDraw.
            System.gc();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = calculateInSampleSize(options, (int)w, (int)h);
            options.inJustDecodeBounds = false;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    /**
     * Returns the largest power of two that keeps half of each output dimension at or above the
     * requested size. For example, outputs 4000x3000 with a request of 1000x1000 give halves
     * 2000x1500: 1 passes and becomes 2, then 1500/2 = 750 fails, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int inHeight = options.outHeight;
        final int inWidth = options.outWidth;
        int inSampleSize = 1;

        if (inHeight > reqHeight || inWidth > reqWidth) {

            final int halfHeight = inHeight / 2;
            final int halfWidth = inWidth / 2;

            // Calculate the largest inSampleSize, which is a power of 2 and keeps
            // both height
            // and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * Coordinates are computed first because cutTitleForIpm reads xAxisWidth and both axis lines
     * read the graph start and end fields.
     */
    protected void drawOnBitmap(Canvas canvas) {
        if (ifIpmChart)
            canvas.drawColor(Color.WHITE);
        initGraphCoOrdinates();
        drawGraphTitle(canvas);
        drawXAxis(canvas);
        drawYAxis(canvas);
    }

    /**
     * Example: width 1000, padding 20, label width 80 and right width 0 give xAxisWidth 1000 - 100
     * - 20 = 880. Height 600 with a title height of 80 gives a top spacing of 100 and yAxisHeight
     * 600 - 20 - 100 = 480.
     */
    void initGraphCoOrdinates() {
        mWidth = getWidth();
        mHeight = getHeight();
        xAxisWidth =
                mWidth - getLeftSpacing() - getRightSpacing();
        xAxisUnitPixels = (float) xAxisWidth / (float) xAxisUnitMaxValue;
        graphXAxisStart = getLeftSpacing();
        graphXAxisEnd = mWidth - getRightSpacing();
        yAxisHeight = mHeight - getBottomSpacing() - getTopSpacing();
        int min = 0;
        // An empty range would divide by zero below, so max is raised by 1 (min = max = 5 becomes
        // 5..6, giving 480 px per unit). This changes the field itself, and a later run sees a
        // nonzero range and adds nothing.
        if(yLeftAxisUnitsMaxValue-yLeftAxisUnitsMinValue == 0) {
            min = 1;
        }
        yLeftAxisUnitsMaxValue = yLeftAxisUnitsMaxValue +min ;
        min = 0;
        if(fakeYLeftAxisUnitsMaxValue-fakeYLeftAxisUnitsMinValue == 0) {
            min = 1;
        }
        fakeYLeftAxisUnitsMaxValue = fakeYLeftAxisUnitsMaxValue +min ;
        // Pixels per y unit. For example, a range of 0..120 over 480 px gives 4 px per unit.
        double d = ((double)yAxisHeight/(yLeftAxisUnitsMaxValue-yLeftAxisUnitsMinValue));
        yLeftAxisUnitPixels = (float) d;
        d = ((double)yAxisHeight/(fakeYLeftAxisUnitsMaxValue-fakeYLeftAxisUnitsMinValue));
        fakeYLeftAxisUnitPixels =(float) d;

        // Canvas y grows downward, so the axis starts at the bottom edge (580 in the example
        // above) and ends at the top spacing (100).
        graphYAxisStart = yAxisHeight + getTopSpacing();
        graphYAxisEnd = getTopSpacing();
    }

    private void drawGraphTitle(Canvas canvas) {
        // A null title draws nothing. The space for a title is still only kept if setGraphTitle
        // set graphTitleTextHeight.
        if(graphTitle==null)
            return;
        // Graph title
        Typeface merriWeatherRegular = getTypeFace("fonts/merriweather.regular.ttf");
        mPaint.setTypeface(merriWeatherRegular);
        mPaint.setTextSize(graphTitleTextSize);
        mPaint.setColor(graphTitleTextColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Drawn at paddingLeft rather than at the axis, with its baseline at paddingTop plus the
        // text size.
        canvas.drawText(cutTitleForIpm(mPaint, graphTitle, false), paddingLeft, getGraphTitleYPos(), mPaint);
    }

    // To show ellipses in graph title if the title is wider than the width of the graph
    private String cutTitleForIpm(Paint paint, String graphTitle, boolean check) {
        Rect bounds = new Rect();
        paint.getTextBounds(graphTitle, 0, graphTitle.length(), bounds);
        if (graphTitle.length() > 0 && Math.abs(bounds.right) > (xAxisWidth - (xAxisWidth * 0.1))) {
            graphTitle = graphTitle.substring(0, Math.max(0, graphTitle.length() - 2));
            return cutTitleForIpm(paint, graphTitle, true);
        }
        return graphTitle + (check ? "..." : "");
    }

    private void drawXAxis(Canvas canvas) {
        if (drawXAxis) {
            mPaint.setColor(xAxisColor);
            // Uses rectWidth (7 px by default) as the stroke width, set again here because earlier
            // steps may have changed it.
            mPaint.setStrokeWidth(rectWidth);
            canvas.drawLine(graphXAxisStart, graphYAxisStart, graphXAxisEnd, graphYAxisStart, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (drawYAxis) {
            mPaint.setColor(yAxisColor);
            mPaint.setStrokeWidth(rectWidth);
            // Vertical line at the left edge, from the bottom (graphYAxisStart) up to the top
            // (graphYAxisEnd).
            canvas.drawLine(graphXAxisStart, graphYAxisStart, graphXAxisStart, graphYAxisEnd, mPaint);
        }
    }

    /**
     * Left spacing includes the y label column, so the axis sits to the right of the labels.
     */
    int getLeftSpacing() {
        return paddingLeft + yLeftAxisContentWidth;
    }

    int getRightSpacing() {
        return paddingRight + yRightAxisContentWidth;
    }

    int getBottomSpacing() {
        return paddingBottom;
    }

    int getTopSpacing() {
        // Top spacing includes the title block, so the plot starts below the title.
        return paddingTop + graphTitleTextHeight;
    }

    private int getGraphTitleYPos() {
        return paddingTop + graphTitleTextSize;
    }

    /**
     * Only stores values in the chart's own fields. The four-argument override below does not call
     * super either, so the View's built-in padding stays unchanged.
     */
    public void setPadding(int padding) {
        paddingLeft = padding;
        paddingRight = padding;
        paddingTop = padding;
        paddingBottom = padding;
    }

    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    void setXAxisLabelsData(List<String> valuesX,
                            int xAxisUnitsColor) {
        xAxisValues = valuesX;
        this.xAxisUnitsColor = xAxisUnitsColor;
    }

    /**
     * Widens [min, max] outward to multiples of diff and, unless isFake, fills the label list.
     * Example: min 12, max 47, diff 10 gives start 12 - 2 = 10, end 47 + 3 = 50, and labels 10 to
     * 50. A positive min that is already a multiple moves one step lower (20 becomes 10), and a
     * max that is already a multiple moves one step higher (50 becomes 60).
     */
    private void setYLeftAxisLabels(double min, double max, double diff, int yLeftLabelsColor, boolean isFake) {
        if (!isFake) {
            yLeftAxisValues.clear();
            yLeftAxisUnitsColor = yLeftLabelsColor;
        }
        if(min == max) {
            max = max + 1;
        }
        // A zero step would make the label loop below run forever, so it becomes 1.
        if(diff == 0) {
            diff = diff + 1;
        }
        double startPoint = 0;
        double finalEnd = 0;

        // A zero min stays 0, so a chart starting at zero gets no extra step below it.
        if (min == 0)
            startPoint = 0;
        else if (min < 0) {
            // In Java the remainder of a negative number is negative, so diff plus it is the
            // distance down to the step below. For example, min -7, diff 5 gives -7 - 3 = -10.
            if (min % diff != 0)
                startPoint = min - (diff + (min % diff));
            else
                startPoint = min - diff;
        } else {

            if (min % diff != 0)
                startPoint = min - (min % diff);
            else
                startPoint = min - diff;
        }

        if (max < 0) {
            // With a negative max, the negated remainder is the distance up to the next
            // step. For example, max -7, diff 5 gives -7 + 2 = -5.
            if (max % diff != 0) {
                finalEnd = -(max % diff);

                finalEnd = max + finalEnd;
            } else
                finalEnd = max + diff;

        }else if(max == 0){
            // A zero max stays 0, unlike a positive multiple, which gets one more step.
            finalEnd =max;
        }

        else {
            if (max % diff != 0) {
                finalEnd = diff - (max % diff);

                finalEnd = max + finalEnd;
            } else
                finalEnd = max + diff;
        }

        if (!isFake) {
            yLeftAxisUnitsMinValue = startPoint;
            yLeftAxisUnitsMaxValue = finalEnd;
            boolean IsZeroAdded = false;
            // Steps from start to end inclusive by adding diff in double arithmetic.
            for (double d = startPoint; d <= finalEnd; d+=diff) {

                if (ifBarChart == false) {
                    String strValue = getUnitDisplayValue(d, diff, yLeftAxisUnitDecimalPositions);
                    yLeftAxisValues.add(strValue);

                    // Records whether any label parsed back to zero, used only when the range ends
                    // at 0.
                    if (Double.parseDouble(strValue) == 0.0)
                        IsZeroAdded  = true;

                    // When the range ends at 0, at the last nonzero step before passing 0, a "0"
                    // label is appended if none was added yet.
                    if (finalEnd == 0) {
                        if (d != 0 && (d + diff) > finalEnd  && IsZeroAdded == false)
                            yLeftAxisValues.add("0");
                    }
                } else {
                    // Bar charts use compact labels, and the decimal-position setting does not
                    // apply.
                    yLeftAxisValues.add(getUnitDisplayValuesForFlowChart(d));
                }
            }
        } else {
            fakeYLeftAxisUnitsMinValue = startPoint;
            fakeYLeftAxisUnitsMaxValue = finalEnd;
        }
    }

    /**
     * Rounds half up at the given decimal place. For example, round(2.345, 2) scales to 234.5,
     * rounds to 235 and returns 2.35. Negative places throw, and 0 returns the long from
     * Math.round widened to double.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        if(places==0)
            return Math.round(value);
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public String getUnitOfValue() {
        String unit = "";
        int major;
        AppPreferences prefs = AppPreferences.getInstance(getContext());
        // The "rain" preference defaults to 1. A value of 1 selects the inch string resource, 2
        // the millimetre one, and any other value gives an empty unit.
        major = prefs.getPreference("rain", 1);
        switch (major) {
            case 1:
                unit = getResources().getString(R.string.wl_preferences_rain_in);
                break;

            case 2:
                unit = getResources().getString(R.string.wl_preferences_rain_mm);
                break;
            default:
                unit = "";
        }

        return unit;
    }

    /**
     * 2,500,000 gives "2.5" plus the million suffix, and 1500 gives "1.5" plus the kilo suffix.
     * Smaller or negative values are rounded to a whole number, so 999.6 gives "1000" without a
     * suffix.
     */
    public String getUnitDisplayValuesForFlowChart(double value) {
        String chartValue = "";
        if (value >= 1000000)
            chartValue = round(value / 1000000, 1) + getResources().getString(R.string.wl_ww_elevation_m);
        else if (value >= 1000)
            chartValue = round(value / 1000, 1) + getResources().getString(R.string.dm_unit_kilo);
        else
            chartValue = Math.round(value) + "";

        return chartValue;
    }

    public String getUnitDisplayForComplexChart(double value) {
        String chartValue = "";

        AppPreferences prefs = AppPreferences.getInstance(getContext());
        int major = prefs.getPreference("rain", 1);
        // With the millimetre preference (2), the value is multiplied by 25.4, the number of
        // millimetres in an inch, before formatting.
        if (major == 2) {
            value = value * 25.4;
        }
        chartValue = getUnitDisplayValuesForFlowChart(value);
        return chartValue;
    }

    String getUnitDisplayValue(double value, double diff, int yLeftAxisUnitDecimalPositions) {
        String chartValue = "";

        switch (yLeftAxisUnitDecimalPositions) {

            case 0:
                // With zero decimal places, a step with a fractional part (such as 0.05) still
                // needs one decimal, or labels would collapse into equal integers.
                if ((diff % 1) > 0.00001) {//diff is double---> 50.0-45.0 = 5.0.. sometimes we get 0.0000000000000001 etc.
                    chartValue = Util.formatTo1Decimal(value);// when the diff for eg.. 0.05, so the value become 45.05
                } else {
                    // The int cast truncates toward zero, so 12.7 shows as "12".
                    chartValue = String.valueOf((int) value);
                }
                break;

            case 1:
                chartValue = Util.formatTo1Decimal(value);
                break;

            case 2:
                chartValue = Util.formatTo2Decimal(value);
                break;

            case 3:
                chartValue = Util.formatTo3Decimal(value);
                break;

            default:
                // Any decimal setting above 3 falls back to the default float string.
                chartValue = String.valueOf((float) value);
        }
        return chartValue;
    }

    /**
     * The text size and decimal places are stored before the private overload runs, since label
     * formatting reads yLeftAxisUnitDecimalPositions.
     */
    public void setYLeftAxisLabels(double min, double max, double diff, int yLeftLabelsColor,
                                   int yLeftLabelsTextSize, int decimalPlaces) {
        yLeftAxisUnitsTextSize = yLeftLabelsTextSize;
        yLeftAxisUnitDecimalPositions = decimalPlaces;
        setYLeftAxisLabels(min, max, diff, yLeftLabelsColor, false);
        String s = "";
        if (yLeftAxisValues.size() > 0) {
            // The last label is usually the widest. When the range ends at "0", the first (most
            // negative) label is measured instead, so "-50" rather than "0".
            if (TextUtils.equals(yLeftAxisValues.get(yLeftAxisValues.size()-1), "0"))
                s = String.valueOf(yLeftAxisValues.get(0));
            else
                s = String.valueOf(yLeftAxisValues.get(yLeftAxisValues.size() - 1));
        } else
            s = String.valueOf((int) Util.dpToPixel(10));
        mPaint.setTextSize(yLeftLabelsTextSize);
        // Label column width is the text width plus textPadding. For example, 70 px of text gives
        // 100 px, which then shifts the axis in initGraphCoOrdinates.
        yLeftAxisContentWidth = (int) mPaint.measureText(s) + textPadding;
    }

    public void setFakeYLeftAxisUnitsMinValue(double min, double max, double diff,
                                              int yLeftLabelsColor) {
        // Only fills the fake min/max. The real labels, colour and widths stay unchanged.
        setYLeftAxisLabels(min, max, diff, yLeftLabelsColor, true);
    }

    public void setYLeftAxisLabels(double min, double max, double diff, int yLeftLabelsColor,
                                   int yLeftLabelsTextSize, int decimalPlaces, int virtualWidth) {
        yLeftAxisUnitsTextSize = yLeftLabelsTextSize;
        yLeftAxisUnitDecimalPositions = decimalPlaces;
        setYLeftAxisLabels(min, max, diff, yLeftLabelsColor, false);
        mPaint.setTextSize(yLeftLabelsTextSize);
        // A caller-given column width replaces the measured one, so the labels are not measured
        // here.
        yLeftAxisContentWidth = virtualWidth;
    }

    public void setDrawXAxis(boolean drawXAxis) {
        this.drawXAxis = drawXAxis;
    }

    public void setDrawXAxis(boolean drawXAxis, int xAxisColor) {
        this.drawXAxis = drawXAxis;
        this.xAxisColor = xAxisColor;
    }

    public void setDrawYAxis(boolean drawYAxis) {
        this.drawYAxis = drawYAxis;
    }

    public void setDrawYAxis(boolean drawYAxis, int yAxisColor) {
        this.drawYAxis = drawYAxis;
        this.yAxisColor = yAxisColor;
    }

    public void setBgColorRanges(List<Double> ranges) {
        bgColorRanges = ranges;
        reverseOrder = false;
    }

    public void setBgColorRanges(List<Double> ranges, boolean reverseOrder) {
        bgColorRanges = ranges;
        this.reverseOrder = reverseOrder;
    }

    public void setBgColors(List<Integer> colors) {
        bgColors = colors;
    }

    public void setBgColors(List<Integer> colors, Integer lineColor) {
        bgColors = colors;
        this.lineColor = lineColor;
    }

    private Typeface getTypeFace(String value) {
        // Loads the font from the app's assets on every call. drawGraphTitle calls this on each
        // render.
        return Typeface.createFromAsset(mContext.getAssets(), value);
    }

    /**
     * After recycling, onDraw's isRecycled check causes a fresh bitmap to be rendered if the view
     * is drawn again.
     */
    public void onDestroy() {
        if(bitmap!=null)
            bitmap.recycle();
    }
}
