package com.evrinex.mobilize.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The TextView at the root of the map marker layouts (text_marker, text_marker_map), which
 * IconGenerator draws into the marker bitmap.
 */
class MagicTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
