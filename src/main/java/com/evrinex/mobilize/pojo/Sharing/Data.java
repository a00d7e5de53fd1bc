/*
 * Holds one user and the list of views shared with that user, with getters only. It moves through
 * a Parcel as the user, written with its class name, followed by the views as a typed list.
 */
package com.evrinex.mobilize.pojo.Sharing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One user with the views shared with them; passed to the disable-sharing screen as a Parcelable.
 */
public class Data implements Parcelable {

	private Users user;
	private List<Views> views;

	protected Data(Parcel in) {
		// Order must stay user, then views, matching writeToParcel.
		user = in.readParcelable(Users.class.getClassLoader());
		views = in.createTypedArrayList(Views.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable writes the Users class name first, so readParcelable can find it through
		// the Users class loader.
		dest.writeParcelable(user, flags);
		// A null list is written as a marker that createTypedArrayList reads back as null, so a
		// missing list stays missing.
		dest.writeTypedList(views);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Data> CREATOR = new Creator<Data>() {
		@Override
		public Data createFromParcel(Parcel in) {
			return new Data(in);
		}

		@Override
		public Data[] newArray(int size) {
			return new Data[size];
		}
	};

	public Users getUser() {
		return user;
	}

	public List<Views> getViews() {
		return views;
	}
}
