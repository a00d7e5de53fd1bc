/*
 * A `TypefaceSpan` that sets typeface, text size and colour on the paint directly rather than
 * using a font family name. When both typefaces passed in are the same object, text is drawn at
 * 13dp in the span's colour. When they differ, text is drawn at 12dp in `next_icon_dark`. Draw and
 * measure updates both run the two helpers in the same order, so the colour-taking helper's result
 * is what applies.
 */
package com.evrinex.mobilize.adapters.reports;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

/**
 * This class is used to display strings of two fonts in a single Text view.
 * Extends {@link TypefaceSpan}
 *
 * Use this constructor as default color as dark gray
 * {@link #CustomTypefaceSpanReport(Typeface, Typeface)}
 *
 * Else use the other constructor which accepts a color
 * {@link #CustomTypefaceSpanReport(Typeface, Typeface, int)}
 */

public class CustomTypefaceSpanReport extends TypefaceSpan {

    private final Typeface typeFaceNormal;
    private final Typeface typeFaceBold;
    /**
     * A colour resource id, not a colour value; it goes through `Util.setColor` when applied.
     */
    private int color = R.color.dark_gray_color;

    public CustomTypefaceSpanReport(final Typeface typeFaceNormal, final Typeface typeFaceBold) {
        super("");
        this.typeFaceNormal = typeFaceNormal;
        this.typeFaceBold = typeFaceBold;
    }

    /**
     * To show differently colored fonts.
     */
    public CustomTypefaceSpanReport(final Typeface typeFaceNormal, final Typeface typeFaceBold, final int color) {
        super("");
        this.typeFaceNormal = typeFaceNormal;
        this.typeFaceBold = typeFaceBold;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The first helper's colour is overwritten by the second call, which sets the same size
        // and typeface. With the default colour both give the same result.
        applyCustomTypeFace(ds, typeFaceNormal, typeFaceBold);
        applyCustomTypeFace(ds, typeFaceNormal, typeFaceBold, color);
    }

    @Override public void updateMeasureState(TextPaint paint) {
    // Measurement mirrors drawing so that text is laid out at the same size and typeface it is
    // drawn with. A mismatch would give wrong widths.
    applyCustomTypeFace(paint, typeFaceNormal, typeFaceBold);
    applyCustomTypeFace(paint, typeFaceNormal, typeFaceBold, color);
}

    private static void applyCustomTypeFace(Paint paint, Typeface tf, Typeface ts) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Keeps the style bits the old paint had but the new typeface lacks. An old BOLD (1) paint
        // with a NORMAL (0) typeface gives 1 & ~0 = 1, so bold is faked. An old BOLD_ITALIC (3)
        // paint with a BOLD (1) typeface gives 3 & ~1 = 2, so only italic is faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew gives the synthetic slant used in place of a true italic
            // face.
            paint.setTextSkewX(-0.25f);
        }

        // Equality of the two typefaces is the only thing that picks the size and colour branch,
        // which is why callers pass the same face twice for the emphasised part.
        if (ts.equals(tf)) {
            paint.setColor(Util.setColor(R.color.dark_gray_color));
            paint.setTextSize(Util.dpToPixel(13));
        } else {
            paint.setTextSize(Util.dpToPixel(12));
            paint.setColor(Util.setColor(R.color.next_icon_dark));
        }

        paint.setTypeface(tf);
    }

    /**
     * Same as the other helper except that the equal-typeface branch uses the caller's colour
     * instead of `dark_gray_color`.
     */
    private static void applyCustomTypeFace(final Paint paint, final Typeface tf, final Typeface ts, int color) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        if (ts.equals(tf)) {
            paint.setColor(Util.setColor(color));
            paint.setTextSize(Util.dpToPixel(13));
        } else {
            paint.setTextSize(Util.dpToPixel(12));
            paint.setColor(Util.setColor(R.color.next_icon_dark));
        }

        paint.setTypeface(tf);
    }
}
