/*
 * Carries a yes/no answer and a code string. Instances are rebuilt only from a Parcel and are read
 * through two getters.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class CanCreateIPM implements Parcelable {

    private String code;
    private boolean canCreateIpm;

    private CanCreateIPM(Parcel in) {
        // The boolean is sent as an int, 1 for true and 0 for false; any other int reads back as
        // false.
        canCreateIpm = in.readInt() == 1;
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canCreateIpm ? 1 : 0);
        dest.writeString(code);
    }

    public static final Creator<CanCreateIPM> CREATOR = new Creator<CanCreateIPM>() {
        @Override
        public CanCreateIPM createFromParcel(Parcel in) {
            return new CanCreateIPM(in);
        }

        @Override
        public CanCreateIPM[] newArray(int size) {
            return new CanCreateIPM[size];
        }
    };

    public boolean isCanCreateIpm() {
        return canCreateIpm;
    }

    public String getCode() {
        return code;
    }
}
