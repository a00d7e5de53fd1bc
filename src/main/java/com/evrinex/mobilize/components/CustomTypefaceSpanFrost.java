/*
 * Restyles a run of text with a supplied typeface, colour and fixed size. It applies the same
 * changes both when the text is measured and when it is drawn, so layout and rendering match. Bold
 * or italic that the paint's earlier typeface had but the new one lacks is simulated on the paint.
 */
package com.evrinex.mobilize.components;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

public class CustomTypefaceSpanFrost extends TypefaceSpan {
    private int color = R.color.dark_gray_color;
    private final Typeface typeFaceNormal;
    private final Typeface typeFaceBold;

    public CustomTypefaceSpanFrost(Typeface typefaceNormal, Typeface typefaceBold,int color) {
        super("");
        this.typeFaceNormal = typefaceNormal;
        this.typeFaceBold=typefaceBold;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyCustomTypeFace(drawState, typeFaceNormal, typeFaceBold, color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, typeFaceNormal,typeFaceBold, color);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface normalTypeface, Typeface boldTypeface, int color) {
        Typeface old = paint.getTypeface();
        int oldStyle = 0;
        if (old != null) {
            oldStyle = old.getStyle();
        }
        // These are the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) over a NORMAL (0) typeface gives 3, which turns on fake bold and a -0.25
        // skew.
        int fake = oldStyle & ~normalTypeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        // Equal typefaces get size 13 through Util.dpToPixel, and different ones get 12.
        if (boldTypeface.equals(normalTypeface)) {
            paint.setColor(Util.setColor(color));
            paint.setTextSize(Util.dpToPixel(13));
        } else {
            paint.setTextSize(Util.dpToPixel(12));
            paint.setColor(Util.setColor(color));
        }

        paint.setTypeface(normalTypeface);
    }
}
