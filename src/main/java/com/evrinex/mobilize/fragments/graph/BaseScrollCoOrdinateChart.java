/*
 * A horizontally scrolling chart base view that draws into an offscreen white RGB_565 bitmap,
 * shown through a child ImageView. The bitmap is newWidth pixels wide (a dimension resource) and
 * 1050 tall. onFinishInflate adds the ImageView, allocates the bitmap and draws once. Each later
 * onDraw erases it and calls drawOnBitmap again. drawOnBitmap first derives the plot rectangle and
 * pixels-per-unit from padding, title height, left label width and value ranges, then draws the
 * title and axes. The Y label and padding setters therefore only take effect on the next draw.
 * Every text and line drawing step shares and mutates the single mPaint.
 */
package com.evrinex.mobilize.fragments.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BaseScrollCoOrdinateChart extends HorizontalScrollView {

    protected boolean ifComplexChart = false;

    /**
     * Immutable pairing of a name with a color int; nothing in this class reads it itself.
     */
    public static class CategoryColor {
        final String name;
        final int color;

        public CategoryColor(String name, int color) {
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

    private final Context mContext;

    /**
     * The fake Y fields describe a second vertical scale, filled only through
     * setFakeYLeftAxisUnitsMinValue, with its own pixels-per-unit.
     */
    float xAxisUnitPixels;
    float yLeftAxisUnitPixels, yLeftAxisUnitSpacing, fakeYLeftAxisUnitPixels;
    double yLeftAxisUnitsMaxValue, fakeYLeftAxisUnitsMaxValue;

    int paddingLeft, paddingRight, paddingBottom, paddingTop;

    int graphXAxisStart, graphXAxisEnd, graphYAxisStart, graphYAxisEnd, yAxisHeight;

    int mWidth, mHeight;

    int textPadding;

    int rectHeight, rectWidth, circleRadius;

    List<String> xAxisValues = new ArrayList<>();
    final List<String> yLeftAxisValues = new ArrayList<>();
    List<Double> bgColorRanges = new ArrayList<>();
    List<Integer> bgColors = new ArrayList<>();

    final TextPaint mPaint;

    private String graphTitle;
    private int graphTitleTextColor;
    private int graphTitleTextSize;

    /**
     * Nothing here assigns xAxisUnitMaxValue, so it stays 0 unless other code sets it;
     * initGraphCoOrdinates divides by it as a float, giving infinity rather than an exception.
     */
    int graphTitleTextHeight, xAxisUnitMaxValue, xAxisWidth, xAxisUnitSpacing;

    int yLeftAxisContentWidth, yRightAxisContentWidth;

    int yLeftAxisUnitDecimalPositions;

    Paint.Align xAxisUnitsAlignment;
    int xAxisUnitsTextSize;
    int xAxisUnitsColor, yLeftAxisUnitsColor;

    /**
     * Width of the bitmap, the ImageView and the logical chart, so it sets how far the view can
     * scroll horizontally.
     */
    private int newWidth;

    double yLeftAxisUnitsMinValue, fakeYLeftAxisUnitsMinValue;

    protected Typeface typefaceOpenSans;

    private ImageView imageView;
    /**
     * Cleared by the first scroll change, so drawOnBitmap keeps snapping to the right end only
     * until some scroll has happened.
     */
    private boolean isFirstLaunch = true;


    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private boolean drawXAxis;
    private boolean drawYAxis;

    private int xAxisColor;
    private int yAxisColor;
    int yLeftAxisUnitsTextSize;

    /**
     * initDefaultValues runs before mPaint exists, which works because it only sets numbers and
     * colors.
     */
    public BaseScrollCoOrdinateChart(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initDefaultValues();
        newWidth = (int) getResources().getDimension(R.dimen.chart_width_new);
        this.mContext = mContext;
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // This stroke width is temporary: each axis draw resets it to rectWidth.
        mPaint.setStrokeWidth(3);
        typefaceOpenSans = getTypeface("fonts/open-sans.bold.ttf");
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = new ImageView(getContext());

        setHorizontalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);

        addView(imageView);

        // The isRecycled check also lets a bitmap freed by onDestroy be replaced if the view is
        // inflated again.
        if (bitmap == null || bitmap.isRecycled()) {

            bitmap = createBitmap(newWidth, 1050);
            bitmap.eraseColor(0xFFFFFFFF);

            bitmapCanvas = new Canvas(bitmap);

            drawOnBitmap(bitmapCanvas);

            bitmapCanvas.drawBitmap(bitmap, 0, 0, mPaint);

            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Allocates a 16-bit bitmap with no alpha. On OutOfMemoryError it requests a collection and
     * retries the same allocation once. A second failure is not caught and propagates.
     */
    private Bitmap createBitmap(int newWidth, int dimensionPixelSize) {
        Bitmap temp = null;
        try {
            temp = Bitmap.createBitmap(newWidth, dimensionPixelSize, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            System.gc();
            // Try again
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565; // note: this will not work for images with alpha
            options.inSampleSize = calculateInSampleSize(options, newWidth, dimensionPixelSize);
            options.inJustDecodeBounds = false;
            temp = Bitmap.createBitmap(newWidth, dimensionPixelSize, Bitmap.Config.RGB_565);
        }
        return temp;
    }
    /**
     * Returns the largest power of two that keeps half the source size at or above the request.
     * For a 2000x1000 source and a 500x250 request, the halves are 1000 and 500. The loop doubles
     * from 1 to 2 to 4, then stops because 1000/4 is below 500, so it returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    void initDefaultValues() {
        textPadding = 30;

        yLeftAxisContentWidth = 80;
        yRightAxisContentWidth = 0;

        // circleRadius ends at 5. rectWidth is then reassigned, so rectWidth and rectHeight are
        // both 7, and that value is the axis stroke width.
        rectWidth = circleRadius = 5;
        rectWidth = rectHeight = 7;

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
        // Reserves vertical room for the title. For example, size 40 gives 40 + 10 + 30 = 80
        // pixels, which getTopSpacing adds above the plot.
        this.graphTitleTextHeight = graphTitleTextSize + graphTitleTextSize / 4 + textPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Reports the raw sizes from both specs as the measured size, whatever their mode.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Depends on onFinishInflate having created bitmap and bitmapCanvas. The ImageView already
        // holds this bitmap, so redrawing in place updates what is shown.
        bitmap.eraseColor(0xFFFFFFFF);
        drawOnBitmap(bitmapCanvas);
    }

    /**
     * Subclasses can override this to draw series after calling it. Coordinates are recomputed on
     * every draw, so padding or range changes apply on the next redraw.
     */
    protected void drawOnBitmap(Canvas canvas) {
        initGraphCoOrdinates();

        drawGraphTitle(canvas);

        drawXAxis(canvas);
        drawYAxis(canvas);

        if (isFirstLaunch) {
            scrollToTheRight();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isFirstLaunch = false;
    }

    public void scrollToTheRight() {
        fullScroll(FOCUS_RIGHT);
    }

    /**
     * Uses newWidth rather than the view width for horizontal layout, but the view's current
     * height for vertical layout. For example, newWidth 2000, padding 20 and label column 80 give
     * an x axis of 2000 - 100 - 20 = 1880 pixels.
     */
    void initGraphCoOrdinates() {
        this.mWidth = newWidth;
        this.mHeight = getHeight();

        this.xAxisWidth = mWidth - getLeftSpacing() - getRightSpacing();
        this.xAxisUnitPixels = (float) xAxisWidth / xAxisUnitMaxValue;

        this.graphXAxisStart = getLeftSpacing();
        this.graphXAxisEnd = mWidth - getRightSpacing();

        this.yAxisHeight = mHeight - getBottomSpacing() - getTopSpacing();

        // A zero range is widened by one unit so the pixels-per-unit division below never divides
        // by zero.
        if (this.yLeftAxisUnitsMaxValue - this.yLeftAxisUnitsMinValue == 0) {
            this.yLeftAxisUnitsMaxValue += 1;
        }

        if (this.fakeYLeftAxisUnitsMaxValue - this.fakeYLeftAxisUnitsMinValue == 0) {
            this.fakeYLeftAxisUnitsMaxValue += 1;
        }

        // Example: height 1000, top spacing 100 and bottom 20 give 880 pixels; a 0 to 110 range
        // then maps to 8 pixels per unit.
        this.yLeftAxisUnitPixels = (float) (yAxisHeight / (this.yLeftAxisUnitsMaxValue - this.yLeftAxisUnitsMinValue));

        this.fakeYLeftAxisUnitPixels = (float) (yAxisHeight / (this.fakeYLeftAxisUnitsMaxValue - this.fakeYLeftAxisUnitsMinValue));

        // Screen Y grows downward, so the axis start is the bottom edge of the plot and the end is
        // the top edge.
        this.graphYAxisStart = getTopSpacing() + yAxisHeight;
        this.graphYAxisEnd = getTopSpacing();
    }

    private void drawGraphTitle(Canvas c) {
        if (graphTitle == null) {
            return;
        }
        Typeface mTypeFace;
        mTypeFace = getTypeface("fonts/merriweather.regular.ttf");
        // mPaint is shared, so this typeface, size, color and left alignment stay in effect for
        // later drawing until changed.
        mPaint.setTypeface(mTypeFace);
        mPaint.setTextSize(graphTitleTextSize);
        mPaint.setColor(graphTitleTextColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The text baseline sits at paddingTop + graphTitleTextSize, inside the band reserved by
        // graphTitleTextHeight.
        c.drawText(graphTitle, paddingLeft, getGraphTitleYPos(), mPaint);
    }

    public String getUnitDisplayForComplexChart(double value) {
        int selectedRainUnit = AppPreferences.getInstance(getContext())
              .getPreference("rain", 1);
        // 2 = millimetres
        if (selectedRainUnit == 2) {
            // Multiplying by 25.4 converts inches to millimetres before the shared formatting.
            double valueMM = value * 25.4D;
            value = valueMM;
        }
        return getUnitDisplayValuesForFlowChart(value);
    }

    /**
     * The rain preference defaults to 1. Values from one million up are scaled down with the
     * wl_ww_elevation_m suffix, and values from 1000 up with the kilo suffix. Both are rounded to
     * 2 decimals when the preference is 1, otherwise 1. So 2500 becomes 2.5 plus the kilo string.
     * Anything below 1000, negatives included, is rounded to a whole number.
     */
    public String getUnitDisplayValuesForFlowChart(double value) {
        int selectedRainUnit = AppPreferences.getInstance(getContext())
              .getPreference("rain", 1);

        if (value >= 1E06) {
            return String.valueOf(BaseCoOrdinateChart.round(value / 1E06,
                  selectedRainUnit == 1 ? 2 : 1))
                  + getResources().getString(R.string.wl_ww_elevation_m);
        } else if (value >= 1000.0) {
            return String.valueOf(
                  BaseCoOrdinateChart.round(value / 1000.0,
                        selectedRainUnit == 1 ? 2 : 1))
                  + getResources().getString(R.string.dm_unit_kilo);
        } else {
            return String.valueOf(Math.round(value));
        }
    }

    /**
     * Preference 1 maps to the inch label and 2 to the millimetre label; any other value returns
     * an empty string.
     */
    public String getUnitOfValue() {
        String rainUnit = "";
        int selectedRainUnit = AppPreferences.getInstance(getContext())
              .getPreference("rain", 1);

        switch (selectedRainUnit) {
            case 1:
                rainUnit = getResources().getString(R.string.wl_preferences_rain_in);
                break;
            case 2:
                rainUnit = getResources().getString(R.string.wl_preferences_rain_mm);
                break;
            default:
                break;
        }
        return rainUnit;
    }

    private void drawXAxis(Canvas canvas) {
        if (drawXAxis) {
            mPaint.setColor(xAxisColor);
            mPaint.setStrokeWidth(rectWidth);
            canvas.drawLine(graphXAxisStart, graphYAxisStart, graphXAxisEnd, graphYAxisStart, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (drawYAxis) {
            mPaint.setColor(yAxisColor);
            mPaint.setStrokeWidth(rectWidth);
            canvas.drawLine(graphXAxisStart, graphYAxisStart, graphXAxisStart, graphYAxisEnd, mPaint);
        }
    }

    /**
     * The left margin includes the Y label column, so longer labels push the plot rightwards.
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
        return paddingTop + graphTitleTextHeight;
    }

    private int getGraphTitleYPos() {
        return paddingTop + graphTitleTextSize;
    }

    public void setPadding(int padding) {
        this.paddingLeft = this.paddingRight = this.paddingTop = this.paddingBottom = padding;
    }

    /**
     * Only stores the fields read by the spacing getters; it does not pass the values to the base
     * view.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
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

    void setXAxisLabelsData(List<String> xAxisLabels, int xAxisUnitsColor) {
        this.xAxisValues = xAxisLabels;
        this.xAxisUnitsColor = xAxisUnitsColor;
    }

    /**
     * Expands min and max outward to whole multiples of step, with a full extra step when a bound
     * already sits on a multiple. Equal bounds get max bumped by 1 and a zero step becomes 1. Fake
     * mode only records the widened bounds; it leaves the label list and color untouched.
     */
    private void setYLeftAxisLabels(
          double min, double max, double step,
          int color, boolean fakeLabels) {

        if (!fakeLabels) {
            yLeftAxisValues.clear();
            yLeftAxisUnitsColor = color;
        }

        if (min == max) max++;

        if (step == 0) step += 1;

        double startPoint;
        double endPoint;

        if (min == 0) {
            startPoint = 0;
        } else if (min < 0) {
            // Java's remainder keeps the sign of min. So min -3 with step 5 gives remainder -3 and
            // start -3 - (5 - 3) = -5, while min -10 gives -15.
            double remainder = min % step;
            if (remainder != 0) {
                startPoint = min - (step + remainder);
            } else {
                startPoint = min - step;
            }
        } else {
            // Min 3 with step 5 gives start 0. Min 5 has remainder 0, so it also goes one step
            // down, to 0.
            double remainder = min % step;
            if (remainder != 0) {
                startPoint = min - remainder;
            } else {
                startPoint = min - step;
            }
        }

        if (max < 0) {
            // Max -3 with step 5 gives remainder -3, so the end rounds up to 0; max -10 gets an
            // extra step, to -5.
            double remainder = max % step;
            if (remainder != 0) {
                endPoint = max - remainder;
            } else {
                endPoint = max + step;
            }
        } else if (max == 0) {
            endPoint = 0;
        } else {
            // Max 17 with step 5 gives 20, while an exact 20 gets headroom and becomes 25.
            double remainder = max % step;
            if (remainder != 0) {
                endPoint = max + (step - remainder);
            } else {
                endPoint = max + step;
            }
        }

        if (!fakeLabels) {
            yLeftAxisUnitsMinValue = startPoint;

            yLeftAxisUnitsMaxValue = endPoint;

            // The inclusive loop yields one label per step from start to end, such as 0, 5, 10,
            // 15, 20. Values of 1000 and above switch to the kilo or million formatting.
            for (double i = startPoint; i <= endPoint; i += step) {
                yLeftAxisValues.add(i < 1000.0
                        ? getUnitDisplayValue(i, step, yLeftAxisUnitDecimalPositions)
                        : getUnitDisplayValuesForFlowChart(i));
            }
        } else {
            fakeYLeftAxisUnitsMinValue = startPoint;
            fakeYLeftAxisUnitsMaxValue = endPoint;
        }
    }

    public void setFakeYLeftAxisUnitsMinValue(double min, double max, double step, int color) {
        setYLeftAxisLabels(min, max, step, color, true);
    }

    /**
     * With 0 decimal positions, a step that has a fractional part above 0.00001 (such as 0.5)
     * forces one decimal. Otherwise the value is truncated by the int cast, so 2.7 becomes 2.
     * Positions above 3 fall back to the plain float text.
     */
    String getUnitDisplayValue(double value, double precisionValue, int decimalPositions) {

        switch (decimalPositions) {
            case 0:
                if (((precisionValue % 1) > 0.00001)) { // If precision value is like 0.4 etc
                    return Util.formatTo1Decimal(value);
                } else {
                    return String.valueOf((int) value);
                }
            case 1:
                return Util.formatTo1Decimal(value);
            case 2:
                return Util.formatTo2Decimal(value);
            case 3:
                return Util.formatTo3Decimal(value);
            default:
                return String.valueOf((float) value);
        }
    }

    /**
     * Sizes the left label column from the label for the top value plus textPadding. If min is far
     * enough above max the label list can end empty, and the lookup below then throws
     * IndexOutOfBoundsException.
     */
    public void setYLeftAxisLabels(
          double min, double max, double step,
          int color, int textSize, int decimalPosition) {
        yLeftAxisUnitsTextSize = textSize;
        yLeftAxisUnitDecimalPositions = decimalPosition;
        setYLeftAxisLabels(min, max, step, color, false);

        String maxUnitValueRepresentation = String.valueOf(yLeftAxisValues.get(yLeftAxisValues.size() - 1));

        mPaint.setTextSize(textSize);
        yLeftAxisContentWidth = (int) mPaint.measureText(maxUnitValueRepresentation) + textPadding;
    }

    /**
     * Same as the measuring overload, except that the caller's width is used for the label column
     * instead of the measured text.
     */
    public void setYLeftAxisLabels(
          double min, double max, double step,
          int color, int textSize, int decimalPosition, int width) {
        yLeftAxisUnitsTextSize = textSize;
        yLeftAxisUnitDecimalPositions = decimalPosition;
        setYLeftAxisLabels(min, max, step, color, false);

        String maxUnitValueRepresentation = String.valueOf(yLeftAxisValues.get(yLeftAxisValues.size() - 1));

        mPaint.setTextSize(textSize);
        yLeftAxisContentWidth = width;
    }

    public void setDrawXAxis(boolean drawXAxis) {
        this.drawXAxis = drawXAxis;
    }

    public void setDrawXAxis(boolean drawXAxis, int color) {
        this.drawXAxis = drawXAxis;
        this.xAxisColor = color;
    }

    public void setDrawYAxis(boolean drawYAxis) {
        this.drawYAxis = drawYAxis;
    }

    public void setDrawYAxis(boolean drawYAxis, int color) {
        this.drawYAxis = drawYAxis;
        this.yAxisColor = color;
    }


    /**
     * This class only stores the background ranges, colors and this flag; none of its own drawing
     * reads them.
     */
    boolean reverseOrder;

    public void setBgColorRanges(List<Double> ranges) {
        bgColorRanges = ranges;
        reverseOrder = false;
    }

    public void setBgColorRanges(List<Double> ranges, boolean reverse) {
        bgColorRanges = ranges;
        reverseOrder = reverse;
    }

    public void setBgColors(List<Integer> colors) {
        bgColors = colors;
    }

    /**
     * Loads a new Typeface from the assets on each call, so drawGraphTitle reads its font file
     * again on every redraw.
     */
    private Typeface getTypeface(String typefaceName) {
        return Typeface.createFromAsset(
              mContext.getAssets(),
              typefaceName
        );
    }


    /**
     * Frees the bitmap's pixels. onDraw erases and draws into this same bitmap, so the view should
     * not be drawn after this.
     */
    public void onDestroy(){
        if(bitmap!=null) {
            bitmap.recycle();
        }
    }

}
