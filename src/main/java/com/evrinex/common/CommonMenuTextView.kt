/*
 * Compound menu row that inflates its own layout into this RelativeLayout and gives a label and an
 * icon text view bundled fonts. The label starts from the menu_text_label XML attribute, and
 * setText can replace it later.
 */
package com.evrinex.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

class CommonMenuTextView : RelativeLayout {

    private lateinit var labelText: TextView
    private lateinit var iconText: TextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.common_menu_text_view, this)
        labelText = findViewById(R.id.menu_text_view_label)
        iconText = findViewById(R.id.icon_view)
        // The one-argument constructor passes null attrs, so the attribute is absent and the label
        // is set to null text.
        var styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuTextView)
        labelText.setTypeface(ResourcesCompat.getFont(context, R.font.oswald_regular))
        labelText.setText(styledAttributes.getString(R.styleable.CommonMenuTextView_menu_text_label))
        iconText.setTypeface(ResourcesCompat.getFont(context, R.font.weatherlink))
        // Recycled only after both reads, because the TypedArray must not be used once recycled.
        styledAttributes.recycle()
    }

    fun setText( res: String) {
        labelText.setText(res)
    }
}
