/*
 * Forces each gallery cell to be square by measuring it with the width spec for both dimensions.
 */
package com.evrinex.mobilize.gallery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Grid cell of the image gallery: its height always equals its width.
 */
class SquareFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is ignored: a cell exactly 120px wide is also measured exactly 120px
        // tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
