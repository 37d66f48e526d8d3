/*
 * Holds an optional integer voucher amount, mapped from the JSON field amount. It is parcelable so
 * it can travel inside a Voucher's parcel. The creator and writeToParcel share a flag-then-value
 * layout, and equals and hashCode compare only the amount.
 */
package app.voucher.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherValue implements Parcelable {
	@SerializedName("amount")
	public Integer amount;
	public static final Parcelable.Creator CREATOR = new VoucherValueCreator();


	public static final class VoucherValueCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel in) {
			if (in != null) {
				Integer missingAmount = null;
				// Reads the presence flag first and only then the amount. A flag of 1 followed by
				// 7 gives amount 7; a lone 0 gives null.
				return new VoucherValue(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : missingAmount);
			}
			Intrinsics.checkNotNullParameter(in, "in");
			throw null;
		}

		@Override
		public Object[] newArray(int size) {
			return new VoucherValue[size];
		}
	}

	public VoucherValue() {
		this.amount = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// A present amount is written as the flag 1 followed by the value, a missing one as a single 0
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		int value;
		if (parcel == null) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			throw null;
		}
		Integer amount = this.amount;
		if (amount != null) {
			parcel.writeInt(1);
			value = amount.intValue();
		} else {
			// No second int is written for a missing amount, so this 0 is the flag itself.
			value = 0;
		}
		parcel.writeInt(value);
	}

	public VoucherValue(Integer amount) {
		this.amount = amount;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof VoucherValue) || !Intrinsics.areEqual(this.amount, ((VoucherValue) obj).amount)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public int hashCode() {
		Integer amount = this.amount;
		if (amount != null) {
			return amount.hashCode();
		}
		return 0;
	}

	@Override
	public String toString() {
		return StringUtils.startBuilder("Value(amount=").append(this.amount).append(")").toString();
	}
}
