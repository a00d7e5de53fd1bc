/*
 * RecyclerView calls getItemOffsets for each child and insets that child by itemOffset on all four
 * sides.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space, read from a dimension resource, on every side of each item.
 */
class ItemOffsetDecoration(context: Context, @DimenRes offset: Int) : RecyclerView.ItemDecoration() {

    /**
     * Resolved to whole pixels once, when the decoration is built, not on every layout.
     */
    private val itemOffset: Int = context.resources.getDimensionPixelSize(offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Neighbouring items each add their own offset, so the gap between two items is twice the
        // offset: 8 px gives 16 px.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
