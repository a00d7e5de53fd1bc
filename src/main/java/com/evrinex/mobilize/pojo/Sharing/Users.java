/*
 * Holds one user's id, names, email and url, with getters only. Sharing Data writes it with
 * writeParcelable and rebuilds it through CREATOR.
 */
package com.evrinex.mobilize.pojo.Sharing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user a set of views is shared with; every field is nullable and written in a fixed order
 * that the Parcel constructor reads back identically.
 */
public class Users implements Parcelable {

	/**
	 * A boxed Integer, so a missing id stays null rather than turning into 0.
	 */
	private Integer iUserId;
	private String sUsername;
	private String sFirstName;
	private String sLastName;
	private String sEmail;
	private String sUrl;

	protected Users(Parcel in) {
		// readValue keeps a null id, as writeValue writes a type tag first.
		iUserId = (Integer) in.readValue(Integer.class.getClassLoader());
		sUsername = in.readString();
		sFirstName = in.readString();
		sLastName = in.readString();
		sEmail = in.readString();
		sUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue puts a type tag, or a null tag, before the value; the constructor's readValue
		// uses that tag to return an Integer or null.
		dest.writeValue(iUserId);
		// writeString handles null by itself, so the text fields need no presence flag of their
		// own.
		dest.writeString(sUsername);
		dest.writeString(sFirstName);
		dest.writeString(sLastName);
		dest.writeString(sEmail);
		dest.writeString(sUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * readParcelable in Sharing Data reaches the protected constructor through this creator.
	 */
	public static final Creator<Users> CREATOR = new Creator<Users>() {
		@Override
		public Users createFromParcel(Parcel in) {
			return new Users(in);
		}

		@Override
		public Users[] newArray(int size) {
			return new Users[size];
		}
	};

	public Integer getiUserId() {
		return iUserId;
	}

	public String getsUsername() {
		return sUsername;
	}

	public String getsFirstName() {
		return sFirstName;
	}

	public String getsLastName() {
		return sLastName;
	}

	public String getsEmail() {
		return sEmail;
	}

	public String getsUrl() {
		return sUrl;
	}
}
