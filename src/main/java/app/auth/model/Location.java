/*
 * Holds a longitude and latitude pair, both kept as strings, that Gson maps to the JSON keys
 * "longitude" and "latitude" and that Android passes between components through a Parcel.
 * writeToParcel writes longitude then latitude, and LocationCreator reads two strings back in that
 * order into the two-argument constructor, so the write order and the constructor's parameter
 * order must stay in step. equals and hashCode compare both fields, with null treated as a value
 * of its own.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Location implements Parcelable {

	@SerializedName("longitude")
	public String longitude = null;
	@SerializedName("latitude")
	public String latitude = null;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new LocationCreator();


	public static final class LocationCreator implements Parcelable.Creator<Location>{

		@Override
		public Location createFromParcel(Parcel in) {
			return new Location(in.readString(), in.readString());
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.longitude);
		parcel.writeString(this.latitude);
	}

	public Location() {
		this.longitude = null;
		this.latitude = null;
	}

	public Location(String longitude, String latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Location) {
				Location location = (Location) o;
				if (Objects.equals(this.longitude, location.longitude) && Objects.equals(this.latitude, location.latitude)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.longitude;
		// Example: longitude "1" (hash 49) and latitude "2" (hash 50) give 49 * 31 + 50 = 1569; a
		// null field counts as 0.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		str = this.latitude;
		return hashCode + (str != null ? str.hashCode() : 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Location(longitude=");
		sb.append(this.longitude);
		sb.append(", latitude=");
		sb.append(this.latitude);
		sb.append(")");
		return sb.toString();
	}
}
