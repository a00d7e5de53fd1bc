/*
 * Represents one node of a model menu tree: an id, label, Latin name, sort order, linked model id,
 * child nodes of the same type and a title flag. Parceling recurses through menuItems, with each
 * child written by writeTypedList and rebuilt by this class's own CREATOR, so a whole subtree
 * travels in one Parcel.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ModelMenuIPM implements Parcelable {
    private Integer iMenuId;
    private String sLabel;
    private String sLatinName;
    private Integer iSortOrder;
    private Integer iIpmModelId;
    /**
     * Child nodes of this node; their depth is limited only by the data, since parceling recurses
     * through each level.
     */
    private List<ModelMenuIPM> menuItems;
    private boolean title;

    /**
     * Each of the three nullable Integer fields is preceded by a presence byte (0 means null,
     * otherwise an int follows). Reads must keep the write order: id, label, Latin name, sort
     * order, model id, children, title.
     */
    protected ModelMenuIPM(Parcel in) {
        if (in.readByte() == 0) {
            iMenuId = null;
        } else {
            iMenuId = in.readInt();
        }
        sLabel = in.readString();
        sLatinName = in.readString();
        if (in.readByte() == 0) {
            iSortOrder = null;
        } else {
            iSortOrder = in.readInt();
        }
        if (in.readByte() == 0) {
            iIpmModelId = null;
        } else {
            iIpmModelId = in.readInt();
        }
        // Rebuilds the child list recursively before reading the title byte, matching the write
        // side.
        menuItems = in.createTypedArrayList(ModelMenuIPM.CREATOR);
        title = in.readByte() != 0;
    }

    public static final Creator<ModelMenuIPM> CREATOR = new Creator<ModelMenuIPM>() {
        @Override
        public ModelMenuIPM createFromParcel(Parcel in) {
            return new ModelMenuIPM(in);
        }

        @Override
        public ModelMenuIPM[] newArray(int size) {
            return new ModelMenuIPM[size];
        }
    };

    public String getLabel() {
        return sLabel;
    }

    public String getsLatinName() {
        return sLatinName;
    }

    public Integer getSortOrder() {
        return iSortOrder;
    }

    public Integer getIpmModelId() {
        return iIpmModelId;
    }

    public List<ModelMenuIPM> getMenuItems() {
        return menuItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same presence-byte framing that the constructor expects for each nullable
        // Integer.
        if (iMenuId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iMenuId);
        }
        dest.writeString(sLabel);
        dest.writeString(sLatinName);
        if (iSortOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iSortOrder);
        }
        if (iIpmModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iIpmModelId);
        }
        dest.writeTypedList(menuItems);
        dest.writeByte((byte) (title ? 1 : 0));
    }
}
