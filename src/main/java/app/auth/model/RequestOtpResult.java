/*
 * Result of an OTP request holding only the user id read from the JSON key "userId". It travels
 * through a Parcel as a single string, written by writeToParcel and read back by
 * RequestOtpResultCreator into the one-argument constructor. Two results are equal when they are
 * the same object or both hold equal user ids, with null matching null, and the hash is the id's
 * string hash, or 0 when it is null.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RequestOtpResult implements Parcelable {

	@SerializedName("userId")
	public String userId = null;
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new RequestOtpResultCreator();


	public static final class RequestOtpResultCreator implements Parcelable.Creator<RequestOtpResult> {

		@Override
		public RequestOtpResult createFromParcel(Parcel in) {
			return new RequestOtpResult(in.readString());
		}

		@Override
		public RequestOtpResult[] newArray(int size) {
			return new RequestOtpResult[size];
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.userId);
	}

	public RequestOtpResult() {
		this.userId = null;
	}

	public RequestOtpResult(String userId) {
		this.userId = userId;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (!(o instanceof RequestOtpResult) || !Objects.equals(this.userId, ((RequestOtpResult) o).userId)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.userId;
		return str != null ? str.hashCode() : 0;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RequestOtpResult(userId=");
		sb.append(this.userId);
		sb.append(")");
		return sb.toString();
	}
}
