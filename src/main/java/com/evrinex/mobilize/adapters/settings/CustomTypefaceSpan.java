/*
 * Applies a given typeface to the span's text whenever it is measured or drawn. Any bold or italic
 * the paint had but the new typeface lacks is faked. Text is shrunk to 12 dp when the typeface is
 * the same as the second one passed in.
 */
package com.evrinex.mobilize.adapters.settings;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import com.evrinex.mobilize.util.Util;

/*
 * Custom TypeFace
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeFaceNormal;
    private final Typeface typeFaceBold;

    public CustomTypefaceSpan(Typeface typeface, Typeface buttonFont) {
        super("");
        typeFaceNormal = typeface;
        typeFaceBold = buttonFont;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // Drawing and measuring share one routine, so measured widths match the drawn glyphs.
        applyCustomTypeFace(textPaint, typeFaceNormal, typeFaceBold);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyCustomTypeFace(textPaint, typeFaceNormal, typeFaceBold);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf, Typeface buttonFont) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Only styles that the paint already had and the new typeface lacks are faked. For
        // example, an old style of BOLD (1) with a NORMAL (0) typeface gives fake = 1 & ~0 = 1, so
        // fake bold is turned on.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        // Only the size changes here; the typeface is always set on the next line.
        if (buttonFont.equals(tf)){
            paint.setTextSize(Util.dpToPixel(12));
        }
        paint.setTypeface(tf);
    }
}
