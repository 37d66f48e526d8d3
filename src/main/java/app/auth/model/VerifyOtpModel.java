/*
 * Request body for confirming a one-time password, pairing a user id with the otp string under the
 * JSON keys "userId" and "otp". It round-trips through a Parcel as two strings, userId then otp,
 * written by writeToParcel and read back in that order by VerifyOtpModelCreator. Equality and
 * hashing cover both fields, with null treated as a distinct value.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VerifyOtpModel implements Parcelable{

	@SerializedName("userId")
	public String userId;

	@SerializedName("otp")
	public String otp;
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new VerifyOtpModelCreator();

	public static final class VerifyOtpModelCreator implements Parcelable.Creator<VerifyOtpModel> {

		@Override
		public VerifyOtpModel createFromParcel(Parcel in) {
			return new VerifyOtpModel(in.readString(), in.readString());
		}

		@Override
		public VerifyOtpModel[] newArray(int size) {
			return new VerifyOtpModel[size];
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.userId);
		parcel.writeString(this.otp);
	}

	public VerifyOtpModel() {
		this(null, null);
	}

	public VerifyOtpModel(String userId, String otp) {
		this.userId = userId;
		this.otp = otp;
	}

	/**
	 * The same object returns true at once; otherwise both fields must match by Objects.equals.
	 */
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof VerifyOtpModel) {
				VerifyOtpModel verifyOtpModel = (VerifyOtpModel) o;
				if (Objects.equals(this.userId, verifyOtpModel.userId) &&
						Objects.equals(this.otp, verifyOtpModel.otp)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		String str = this.userId;
		// Example: userId null and otp "1" give 0 * 31 + 49 = 49.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		str = this.otp;
		return hashCode + (str != null ? str.hashCode() : 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("VerifyOtpModel(userId=");
		sb.append(this.userId);
		sb.append(", otp=");
		sb.append(this.otp);
		sb.append(")");
		return sb.toString();
	}
}
