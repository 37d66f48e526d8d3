/*
 * Wraps a single Voucher as the voucher-verification result, both as the JSON field result and as
 * a Parcelable. Its parcel form is only the voucher's own parcel form, with no presence flag. The
 * creator therefore reads a Voucher back for any non-null parcel, and the constructor rejects a
 * null voucher.
 */
package app.voucher.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyVoucherResult implements Parcelable {
	@SerializedName("result")
	public Voucher result;
	public static final Parcelable.Creator CREATOR = new VerifyVoucherResultCreator();


	public static final class VerifyVoucherResultCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel in) {
			if (in != null) {
				return new VerifyVoucherResult((Voucher) Voucher.CREATOR.createFromParcel(in));
			}
			Intrinsics.checkNotNullParameter(in, "in");
			throw null;
		}

		@Override
		public Object[] newArray(int size) {
			return new VerifyVoucherResult[size];
		}
	}

	public VerifyVoucherResult(Voucher voucher) {
		if (voucher != null) {
			this.result = voucher;
		} else {
			Intrinsics.checkNotNullParameter(voucher, "voucher");
			throw null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (parcel != null) {
			// No flag is written here, so result must be non-null when writing, because its fields
			// go straight into the parcel.
			this.result.writeToParcel(parcel, 0);
		} else {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			throw null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof VerifyVoucherResult) || !Intrinsics.areEqual(this.result, ((VerifyVoucherResult) obj).result)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public int hashCode() {
		Voucher voucher = this.result;
		// A null result is possible only by assigning the public field; it hashes to 0.
		if (voucher != null) {
			return voucher.hashCode();
		}
		return 0;
	}

	@Override
	public String toString() {
		return StringUtils.startBuilder("VerifyVoucherResult(voucher=").append(this.result).append(")").toString();
	}
}
