/*
 * Wraps an inflated text field and clear button behind LinearLayout methods. Text, hint, size,
 * typeface and focus calls go to the inner field, and setEnabled switches the field's editing and
 * the clear button's visibility together.
 */
package com.evrinex.mobilize.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evrinex.mobilize.databinding.EditableTextViewBinding;

/**
 * A text field with a clear button (the editable_text_view merge layout). While the view is
 * enabled the field can be edited and the clear button shows; a tap on it empties the field.
 * Written in Java so that Kotlin callers can use both {@code text = ...} and setText(...).
 */
public class EditableTextView extends LinearLayout {

    private final EditableTextViewBinding binding;

    public EditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the merge layout's children directly to this
        // LinearLayout.
        binding = EditableTextViewBinding.inflate(LayoutInflater.from(context), this);
        binding.editableTextViewClear.setOnClickListener(view -> binding.editableTextViewText.setText(""));
        // Runs the override once the binding exists, so the inner field and clear button start in
        // the view's current enabled state.
        setEnabled(isEnabled());
    }

    public CharSequence getText() {
        return binding.editableTextViewText.getText();
    }

    public void setText(CharSequence text) {
        binding.editableTextViewText.setText(text);
    }

    public void setHint(int resId) {
        binding.editableTextViewText.setHint(resId);
    }

    /**
     * @param dimenResId a dimension resource, e.g. R.dimen._18sp
     */
    public void setTextSize(int dimenResId) {
        // getDimension returns pixels already scaled for the screen, so the size is set in px to
        // avoid scaling it a second time.
        binding.editableTextViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(dimenResId));
    }

    public void setTypeface(Typeface typeface) {
        binding.editableTextViewText.setTypeface(typeface);
    }

    /**
     * Focuses the field with the cursor after its text.
     */
    public void setFocus() {
        binding.editableTextViewText.requestFocus();
        binding.editableTextViewText.setSelection(binding.editableTextViewText.length());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.editableTextViewText.setEnabled(enabled);
        // GONE removes the clear button from the layout, not just from sight, while the view is
        // disabled.
        binding.editableTextViewClear.setVisibility(enabled ? VISIBLE : GONE);
    }
}
