/*
 * A text span that draws and measures its range in a chosen typeface, at a size given in dp, with
 * a fixed gray color resource. Both measure and draw apply identical settings, so the measured
 * width matches the drawn glyphs.
 */
package com.evrinex.mobilize.detailscreens;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

public class CustomTypefaceIrrigation extends TypefaceSpan {
    private int mColor;
    private int mSize;
    private final Typeface mTypeface;
    public CustomTypefaceIrrigation(Typeface typeface, int size) {
        super("");
        mTypeface = typeface;
        mColor = R.color.dark_gray_color;
        // size is in dp and is converted by Util.dpToPixel each time the paint is updated.
        mSize = size;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyCustomTypeFace(paint, mTypeface, mSize, mColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, mTypeface, mSize, mColor);
    }


    private static void applyCustomTypeFace(Paint paint, Typeface typeface, int size, int color) {

        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Keeps only the style bits that the old typeface had and the new one lacks. For example,
        // old BOLD_ITALIC (3) and new BOLD (1) leave ITALIC (2), so only the skew is faked.
        int newStyle = oldStyle & ~typeface.getStyle();
        if ((newStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((newStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        // mColor holds a color resource id, not an ARGB value, so it goes through Util.setColor
        // before reaching the paint.
        paint.setColor(Util.setColor(color));
        paint.setTextSize(Util.dpToPixel(size));
        paint.setTypeface(typeface);
    }
}
