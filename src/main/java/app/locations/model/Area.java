/*
 * Holds an area's English and Arabic names, with value equality over both names and Parcelable
 * support so it can be passed between Android components. The parcel layout is English then
 * Arabic, and the nested creator reads the two names back in that same order.
 */
package app.locations.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import java.util.Objects;

public final class Area implements Parcelable {

    public final String arabicName;

    public final String englishName;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is part of the parcel format; swapping these two writes without swapping the
        // creator's reads would exchange the names on restore.
        parcel.writeString(this.englishName);
        parcel.writeString(this.arabicName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Area(String en, String ar) {
        this.englishName = en;
        this.arabicName = ar;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Area) {
                Area area = (Area) other;
                if (Objects.equals(this.englishName, area.englishName) && Objects.equals(this.arabicName, area.arabicName)) {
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
        String value = this.englishName;
        int englishHash;
        if (value != null) {
            englishHash = value.hashCode();
        } else {
            englishHash = 0;
        }

        value = this.arabicName;
        int arabicHash;
        if (value != null) {
            arabicHash = value.hashCode();
        } else {
            arabicHash = 0;
        }

        // Null names hash as 0, which matches equals treating two nulls as equal; Area(null, null)
        // hashes to 0 * 31 + 0 = 0.
        return englishHash * 31 + arabicHash;
    }

    @Override
    public String toString() {
        return StringUtils.appendTwo(
                StringUtils.startBuilder("Area(en=").append(this.englishName).append(", ar="),
                this.arabicName,
                ")"
        );
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills en and the
            // second fills ar, mirroring writeToParcel.
            return new Area(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Area[size];
        }
    }
}
