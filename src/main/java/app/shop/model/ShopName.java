/*
 * Holds a shop's name in two languages, read from JSON keys ar and en, with value equality and
 * Parcelable support. The parcel layout is Arabic then English, which is also the constructor's
 * parameter order, so the creator's two reads map straight onto the constructor.
 */
package app.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ShopName implements Parcelable {

    @SerializedName("en")
    public String englishName;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Arabic is written first and the creator passes the first string read as arabicName, so
        // these writes, the reads and the constructor's parameter order must change together.
        parcel.writeString(this.arabicName);
        parcel.writeString(this.englishName);
    }

    public ShopName(String arabicName, String englishName) {
        this.arabicName = arabicName;
        this.englishName = englishName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("ar")
    public String arabicName;

    public static final Parcelable.Creator CREATOR = new Creator();

    public ShopName() {
        // Both names start null; the fields are not final, so they can still be assigned after
        // construction.
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShopName) {
                ShopName shopName = (ShopName) other;
                if (Objects.equals(this.arabicName, shopName.arabicName) && Objects.equals(this.englishName, shopName.englishName)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.arabicName;
        int arabicHash;
        if (value != null) {
            arabicHash = value.hashCode();
        } else {
            arabicHash = 0;
        }

        value = this.englishName;
        int englishHash;
        if (value != null) {
            englishHash = value.hashCode();
        } else {
            englishHash = 0;
        }

        // Arabic is weighted by 31 and English added as is; null names count as 0, so
        // ShopName(null, null) hashes to 0.
        return arabicHash * 31 + englishHash;
    }

    @Override
    public String toString() {
        return StringUtils.appendTwo(
                StringUtils.startBuilder("ShopName(ar=").append(this.arabicName).append(", en="),
                this.englishName,
                ")"
        );
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Left-to-right argument evaluation makes the first read arabicName and the second
            // englishName, matching writeToParcel.
            return new ShopName(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ShopName[size];
        }
    }
}
