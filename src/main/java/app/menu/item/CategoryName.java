/*
 * Holds a category's name in Arabic and English, which Gson reads from the JSON keys "ar" and
 * "en", and passes it between Android components as a Parcelable. writeToParcel writes the two
 * strings in a fixed order, and CategoryNameCreator reads them back in that same order, so the two
 * methods must change together. equals and hashCode both use the two strings and accept null in
 * either.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CategoryName implements Parcelable {

	@SerializedName("ar")
	public String arabicName;
	@SerializedName("en")
	public String englishName;

	public CategoryName() {
		this(null, null);
	}

	public CategoryName(String arabicName, String englishName) {
		this.arabicName = arabicName;
		this.englishName = englishName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (out == null) throw new NullPointerException("parcel");

		out.writeString(this.arabicName);
		out.writeString(this.englishName);
	}

	@Override
	public final String toString() {
		return new StringBuilder("CategoryName")
				.append("(").append("ar=").append(arabicName).append(", ")
				.append("en=").append(englishName)
				.append(")")
				.toString();
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			// Intrinsics.areEqual compares without failing on null, so two names with both fields
			// null are equal.
			if (other instanceof CategoryName && kotlin.jvm.internal.Intrinsics.areEqual(arabicName, ((CategoryName) other).arabicName)) {
				String englishName = ((CategoryName) other).englishName;
				return kotlin.jvm.internal.Intrinsics.areEqual(this.englishName, englishName);
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		String arabicName = this.arabicName;
		int hash = 0;
		int valueOfArabicName;
		if (arabicName != null) {
			valueOfArabicName = arabicName.hashCode();
		} else valueOfArabicName = 0;

		// Result is 31*hash(ar) + hash(en), and a null string counts as 0; with both names null
		// the hash is 0.
		valueOfArabicName = valueOfArabicName * 31;
		String englishName = this.englishName;
		if (englishName != null) {
			hash = englishName.hashCode();
		}
		return valueOfArabicName + hash;
	}

	public static final Creator CREATOR = new CategoryNameCreator();

	public static final class CategoryNameCreator implements Creator {
		@Override
		public final CategoryName createFromParcel(Parcel in) {
			if (in == null) throw new NullPointerException("in");
			// Java evaluates arguments left to right, so the first readString fills arabicName and
			// the second fills englishName, matching the write order.
			return new CategoryName(in.readString(), in.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new CategoryName[size];
		}
	}

}
