/*
 * Groups a model start date string with lists of actions, special date strings and stages, to be
 * passed as one Parcelable. The nested ActionIPM is itself Parcelable, so the outer writeList can
 * store each action. Reading rebuilds every list into a new ArrayList in the order written: start
 * date, actions, special dates, stages.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActionDataIPM implements Parcelable  {

    public String dtModelStartDate;
    public List<ActionIPM> actionDates;
    public List<String> specialDates;
    public List<StageIPM> stages;

    /**
     * Static nested class, so instances hold no reference to an enclosing ActionDataIPM.
     */
    public static class ActionIPM implements Parcelable {
        public Integer actionId;
        public Integer iIpmSettingId;
        public String actionDate;
        public String notes;
        public String actionDateType;

        /**
         * Reads two ints and then three strings, the same order writeToParcel uses, so both ids
         * come back as non-null boxed values.
         */
        private ActionIPM(Parcel in) {
            actionId = in.readInt();
            iIpmSettingId = in.readInt();
            actionDate = in.readString();
            notes = in.readString();
            actionDateType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(actionId);
            dest.writeInt(iIpmSettingId);
            dest.writeString(actionDate);
            dest.writeString(notes);
            dest.writeString(actionDateType);
        }

        /**
         * This CREATOR is a static field.
         */
        public static final Creator<ActionIPM> CREATOR = new Creator<ActionIPM>() {
            @Override
            public ActionIPM createFromParcel(Parcel in) {
                return new ActionIPM(in);
            }

            @Override
            public ActionIPM[] newArray(int size) {
                return new ActionIPM[size];
            }
        };
    }

    /**
     * Each list is created empty before readList fills it, because readList appends to the list it
     * is given. The class loader passed in lets ActionIPM and StageIPM elements be rebuilt.
     */
    private ActionDataIPM(Parcel in) {
        dtModelStartDate = in.readString();
        actionDates = new ArrayList<>();
        in.readList(actionDates, ActionIPM.class.getClassLoader());
        specialDates = new ArrayList<>();
        in.readList(specialDates, String.class.getClassLoader());
        stages = new ArrayList<>();
        in.readList(stages, StageIPM.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dtModelStartDate);
        // writeList writes each element through writeValue, so every element must be a type Parcel
        // can write, such as a Parcelable or a String. The order of these calls must match the
        // constructor.
        dest.writeList(actionDates);
        dest.writeList(specialDates);
        dest.writeList(stages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionDataIPM> CREATOR = new Creator<ActionDataIPM>() {
        @Override
        public ActionDataIPM createFromParcel(Parcel in) {
            return new ActionDataIPM(in);
        }

        @Override
        public ActionDataIPM[] newArray(int size) {
            return new ActionDataIPM[size];
        }
    };

}
