/*
 * Keeps the checked state itself instead of relying on RadioGroup. When a child is added, its
 * RadioButtons get a shared click listener, which toggles the tapped id in checkedIds and notifies
 * the listener. setSavedValues rewrites checkedIds and the buttons' states together, and
 * getCheckedIds hands out a copy.
 */
package com.evrinex.mobilize.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that works like a RadioGroup for RadioButtons placed anywhere among its
 * descendants, except that several buttons may be checked at once: each tap toggles the tapped
 * button and tells the listener its id once.
 */
public class RadioGroupPlus extends LinearLayout {

    /**
     * The group's own record of checked ids, in the order they were checked. The click listener,
     * the hierarchy listener and setSavedValues all keep it in step with the buttons.
     */
    private final ArrayList<Integer> checkedIds = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;

    private final OnClickListener radioButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            RadioButton radioButton = (RadioButton) view;
            // id is boxed on purpose: checkedIds.remove(id) then removes the element equal to it,
            // whereas an int would select the remove(int index) overload.
            Integer id = radioButton.getId();
            // A RadioButton checks itself on a tap but never unchecks, so a tap on a button that
            // was already checked unchecks it here.
            if (checkedIds.remove(id)) {
                radioButton.setChecked(false);
            } else {
                checkedIds.add(id);
                radioButton.setChecked(true);
            }
            // The listener is called for unchecking too and gets only the id, so it reads
            // getCheckedIds to learn the new state.
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(RadioGroupPlus.this, id);
            }
        }
    };

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are usually added with their buttons already inside, so every added child is
        // searched for buttons.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children trigger this, so a button must already be inside its row
                // when the row is added. Each call searches with a fresh list.
                for (RadioButton radioButton : findRadioButtons(child, new ArrayList<>())) {
                    radioButton.setOnClickListener(radioButtonClickListener);
                    // A button checked in the layout is recorded without notifying the listener;
                    // the contains test keeps an id from being listed twice.
                    if (radioButton.isChecked() && !checkedIds.contains(radioButton.getId())) {
                        checkedIds.add(radioButton.getId());
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * @return the ids of the checked buttons, in the order they were checked.
     */
    public ArrayList<Integer> getCheckedIds() {
        // Returns a copy, so callers cannot change the group's record.
        return new ArrayList<>(checkedIds);
    }

    /**
     * Checks exactly the buttons whose ids are given and unchecks all others.
     */
    public void setSavedValues(List<Integer> ids) {
        checkedIds.clear();
        checkedIds.addAll(ids);
        // setChecked does not go through the click listener, so restoring values never notifies
        // onCheckedChangeListener. Given ids that have no button still stay in checkedIds.
        for (RadioButton radioButton : findRadioButtons(this, new ArrayList<>())) {
            radioButton.setChecked(ids.contains(radioButton.getId()));
        }
    }

    /**
     * Enables or disables the descendant views with the given ids.
     */
    public void disableEnableViews(List<Integer> ids, boolean enable) {
        for (Integer id : ids) {
            // Every id must belong to this view or one of its descendants; otherwise findViewById
            // returns null and setEnabled throws.
            findViewById(id).setEnabled(enable);
        }
    }

    /**
     * Searches depth-first in child order. It fills and returns the list it was given, so callers
     * can pass a new list and loop over the result.
     */
    private static List<RadioButton> findRadioButtons(View view, List<RadioButton> found) {
        if (view instanceof RadioButton) {
            found.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findRadioButtons(group.getChildAt(i), found);
            }
        }
        return found;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupPlus group, int checkedId);
    }
}
