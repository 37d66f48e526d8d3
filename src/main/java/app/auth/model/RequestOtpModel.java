/*
 * Request body for asking for a one-time password, carrying full name, mobile number, device id
 * and language code under the JSON keys given by its annotations. RegistrationFragment fills it
 * from the form, the device's ANDROID_ID and a "0" or "1" language flag. It is also Parcelable:
 * writeToParcel emits the four strings in field order, and RequestOtpModelCreator reads them back
 * in the same order into the four-argument constructor, so adding or reordering a field means
 * changing both together.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RequestOtpModel implements Parcelable {

	@SerializedName("fullName")
	public String fullName;
	@SerializedName("mobileNumber")
	public String mobileNumber;
	@SerializedName("deviceId")
	public String deviceId;
	@SerializedName("lang")
	public String lang;
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new RequestOtpModelCreator();


	public static final class RequestOtpModelCreator implements Parcelable.Creator<RequestOtpModel> {

		@Override
		public RequestOtpModel createFromParcel(Parcel in) {
			return new RequestOtpModel(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public RequestOtpModel[] newArray(int size) {
			return new RequestOtpModel[size];
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.fullName);
		parcel.writeString(this.mobileNumber);
		parcel.writeString(this.deviceId);
		parcel.writeString(this.lang);
	}

	public RequestOtpModel() {
		this(null, null, null, null);
	}

	public RequestOtpModel(String fullName, String mobileNumber, String deviceId, String lang) {
		this.fullName = fullName;
		this.mobileNumber = mobileNumber;
		this.deviceId = deviceId;
		this.lang = lang;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof RequestOtpModel) {
				RequestOtpModel requestOtpModel = (RequestOtpModel) o;
				if (Objects.equals(this.fullName, requestOtpModel.fullName) && Objects.equals(this.mobileNumber, requestOtpModel.mobileNumber) && Objects.equals(this.deviceId, requestOtpModel.deviceId) && Objects.equals(this.lang, requestOtpModel.lang)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.fullName;
		// Fields fold in order as ((fullName * 31 + mobileNumber) * 31 + deviceId) * 31 + lang,
		// with null as 0; fullName "a" (97) and the rest null gives 97 * 29791 = 2889727.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		str = this.mobileNumber;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.deviceId;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.lang;
		return hashCode + (str != null ? str.hashCode() : 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RequestOtpModel(fullName=");
		sb.append(this.fullName);
		sb.append(", mobileNumber=");
		sb.append(this.mobileNumber);
		sb.append(", deviceId=");
		sb.append(this.deviceId);
		sb.append(", lang=");
		sb.append(this.lang);
		sb.append(")");
		return sb.toString();
	}
}
