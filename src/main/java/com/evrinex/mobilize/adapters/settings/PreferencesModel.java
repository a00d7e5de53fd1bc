/*
 * Plain holder with no logic: it is filled through setters after the no-argument constructor, and
 * the getters hand back the same references they were given.
 */
package com.evrinex.mobilize.adapters.settings;

import java.util.List;

/**
 * One row of the unit preferences list: its heading, the preference it stands for
 * (unitPosition, 1 to 11), the chosen option (1-based) and the option labels.
 */
public class PreferencesModel {

    private String name;
    private int unitPosition;
    /**
     * Because it is 1-based, the chosen label is list.get(selectedPosition - 1); a value of 2
     * picks the second option.
     */
    private int selectedPosition;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnitPosition() {
        return unitPosition;
    }

    public void setUnitPosition(int unitPosition) {
        this.unitPosition = unitPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
