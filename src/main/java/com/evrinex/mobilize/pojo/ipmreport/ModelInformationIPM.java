/*
 * Carries display data for one model (id, translated common name, Latin name, image location,
 * image credit and text description) and moves it through a Parcel. The id is a nullable Integer,
 * so it is framed with a presence byte. The strings go through writeString and readString, which
 * carry null values as well.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelInformationIPM implements Parcelable {
    private Integer iModelId;
    private String sTranslatedCommonName;
    private String sLatinName;
    private String sImageLocation;
    private String sTranslatedImgCredit;
    private String sTranslatedTextDescript;

    /**
     * Reads a presence byte first: 0 means the id was null and no int follows, and any other value
     * means an int follows. Example: byte 1 then 42 gives iModelId 42. Byte 0 gives null, and the
     * next read is the common name.
     */
    protected ModelInformationIPM(Parcel in) {
        if (in.readByte() == 0) {
            iModelId = null;
        } else {
            iModelId = in.readInt();
        }
        sTranslatedCommonName = in.readString();
        sLatinName = in.readString();
        sImageLocation = in.readString();
        sTranslatedImgCredit = in.readString();
        sTranslatedTextDescript = in.readString();
    }

    public static final Creator<ModelInformationIPM> CREATOR = new Creator<ModelInformationIPM>() {
        @Override
        public ModelInformationIPM createFromParcel(Parcel in) {
            return new ModelInformationIPM(in);
        }

        @Override
        public ModelInformationIPM[] newArray(int size) {
            return new ModelInformationIPM[size];
        }
    };

    public Integer getiModelId() {
        return iModelId;
    }

    public String getsTranslatedCommonName() {
        return sTranslatedCommonName;
    }

    public String getsLatinName() {
        return sLatinName;
    }

    public String getsImageLocation() {
        return sImageLocation;
    }

    public String getsTranslatedImgCredit() {
        return sTranslatedImgCredit;
    }

    public String getsTranslatedTextDescript() {
        return sTranslatedTextDescript;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor: writes 0 for a null id, or writes 1 followed by the int value.
        if (iModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iModelId);
        }
        dest.writeString(sTranslatedCommonName);
        dest.writeString(sLatinName);
        dest.writeString(sImageLocation);
        dest.writeString(sTranslatedImgCredit);
        dest.writeString(sTranslatedTextDescript);
    }
}
