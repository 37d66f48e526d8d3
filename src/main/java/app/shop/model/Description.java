/*
 * Carries a text in two languages, read from JSON keys ar and en, with value equality and
 * Parcelable support. Unlike Area and State, its parcel layout puts Arabic before English, and the
 * constructor also takes Arabic first, so the creator's two reads match both.
 */
package app.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Description implements Parcelable {

    @SerializedName("en")
    public String englishText;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Arabic is written first and the creator hands the first string read to the constructor's
        // arabicText parameter, so these writes, the reads and the constructor's parameter order
        // must change together.
        parcel.writeString(this.arabicText);
        parcel.writeString(this.englishText);
    }

    public Description(String arabicText, String englishText) {
        this.arabicText = arabicText;
        this.englishText = englishText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("ar")
    public String arabicText;

    public static final Parcelable.Creator CREATOR = new Creator();

    public Description() {
        // Both texts start null; the fields are not final, so they can still be assigned after
        // construction.
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Description) {
                Description description = (Description) other;
                if (Objects.equals(this.arabicText, description.arabicText) && Objects.equals(this.englishText, description.englishText)) {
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
        String value = this.arabicText;
        int arabicHash;
        if (value != null) {
            arabicHash = value.hashCode();
        } else {
            arabicHash = 0;
        }

        value = this.englishText;
        int englishHash;
        if (value != null) {
            englishHash = value.hashCode();
        } else {
            englishHash = 0;
        }

        // Arabic is weighted by 31 while English is added as is; null texts count as 0, so
        // Description(null, null) hashes to 0.
        return arabicHash * 31 + englishHash;
    }

    @Override
    public String toString() {
        return StringUtils.appendTwo(
                StringUtils.startBuilder("Description(ar=").append(this.arabicText).append(", en="),
                this.englishText,
                ")"
        );
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // With left-to-right argument evaluation the first read becomes arabicText and the
            // second englishText.
            return new Description(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Description[size];
        }
    }
}
