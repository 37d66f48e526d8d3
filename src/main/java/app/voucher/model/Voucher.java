/*
 * Voucher data parsed by Gson from the JSON field names and passed between components as a
 * Parcelable. writeToParcel and VoucherCreator share one layout: a 1 or 0 flag for the optional
 * VoucherValue, then that value's own layout when present, then the id, code and expiryDate
 * strings, then used as 1 or 0. equals, hashCode and toString cover all five fields.
 */
package app.voucher.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Voucher implements Parcelable {
	@SerializedName("value")
	public VoucherValue value;
	@SerializedName("code")
	public String code;
	@SerializedName("_id")
	public String id;
	@SerializedName("expiryDate")
	public String expiryDate;
	@SerializedName("used")
	public boolean used;
	public static final Parcelable.Creator CREATOR = new VoucherCreator();


	public static final class VoucherCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel in) {
			if (in != null) {
				VoucherValue missingValue = null;
				// Java evaluates the arguments left to right, so the reads happen in the written
				// order. The three strings land in id, code and expiryDate, as the constructor
				// expects.
				return new Voucher(in.readInt() != 0 ? (VoucherValue) VoucherValue.CREATOR.createFromParcel(in) : missingValue, in.readString(), in.readString(), in.readString(), in.readInt() != 0);
			}
			Intrinsics.checkNotNullParameter(in, "in");
			throw null;
		}

		@Override
		public Object[] newArray(int size) {
			return new Voucher[size];
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (parcel != null) {
			VoucherValue voucherValue = this.value;
			if (voucherValue != null) {
				parcel.writeInt(1);
				voucherValue.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}
			// The strings follow the value block, and the creator reads them back in this same
			// order.
			parcel.writeString(this.id);
			parcel.writeString(this.code);
			parcel.writeString(this.expiryDate);
			parcel.writeInt(this.used ? 1 : 0);
			return;
		}
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		throw null;
	}

	public Voucher(VoucherValue voucherValue, String id, String code, String expiryDate, boolean used) {
		this.value = voucherValue;
		this.id = id;
		this.code = code;
		this.expiryDate = expiryDate;
		this.used = used;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof Voucher) || !Intrinsics.areEqual(this.value, ((Voucher) obj).value) || !Intrinsics.areEqual(this.id, ((Voucher) obj).id) || !Intrinsics.areEqual(this.code, ((Voucher) obj).code) || !Intrinsics.areEqual(this.expiryDate, ((Voucher) obj).expiryDate) || this.used != ((Voucher) obj).used) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public int hashCode() {
		VoucherValue voucherValue = this.value;
		// Each step adds a field's hash, using 0 for null, and multiplies by 31. With only code
		// "a" (hash 97) set and used true, the result is 97 x 31 x 31 + 1 = 93218.
		int valueHash = (voucherValue != null ? voucherValue.hashCode() : 0) * 31;
		String id = this.id;
		int idHash = (valueHash + (id != null ? id.hashCode() : 0)) * 31;
		String code = this.code;
		int codeHash = (idHash + (code != null ? code.hashCode() : 0)) * 31;
		String expiryDate = this.expiryDate;
		int expiryDateHash = (codeHash + (expiryDate != null ? expiryDate.hashCode() : 0)) * 31;
		boolean used = this.used;
		int usedHash = used ? 1 : 0;
		return expiryDateHash + usedHash;
	}

	@Override
	public String toString() {
		return StringUtils.startBuilder("Voucher(value=").append(this.value).append(", id=").append(this.id).append(", code=").append(this.code).append(", expiryDate=").append(this.expiryDate).append(", used=").append(this.used).append(")").toString();
	}
}
