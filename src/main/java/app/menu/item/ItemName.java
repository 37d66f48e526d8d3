/*
 * Pairs two name strings, bound to the JSON keys "ar" and "en". It flattens them to a Parcel as
 * two strings in that order, and ItemNameCreator rebuilds them by reading two strings back.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

import java.util.Objects;

public final class ItemName implements Parcelable {

    @SerializedName("ar")
    public String arabic = null;
    @SerializedName("en")
    public String english = null;

    @Override
    public String toString() {
        // Builds ItemName(ar=..., en=...), and a null value prints as "null".
        return StringUtils.appendTwo(
                StringUtils.startBuilder("ItemName(ar=")
                        .append(arabic)
                        .append(", en="),
                english,
                ")");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemName)) {
            return false;
        }
        
        ItemName item = (ItemName) other;

        // Both strings must match; two nulls count as equal.
        return
        Objects.equals(arabic, item.arabic) &&
        Objects.equals(english, item.english);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Example: ar "a" with en null gives 31*0+97 = 97, then 31*97+0 = 3007.
        result = 31*result + (arabic != null ? arabic.hashCode() : 0);
        result = 31*result + (english != null ? english.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // ar is written before en, and createFromParcel reads in that same order.
        parcel.writeString(arabic);
        parcel.writeString(english);
    }

    public ItemName(String arabic, String english) {
        this.arabic = arabic;
        this.english = english;
    }

    public ItemName() {
        this(null, null);
    }

    

    public static final Creator CREATOR = new ItemNameCreator();

    public static final class ItemNameCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString fills arabic and the
            // second fills english, mirroring the write order.
            return new ItemName(parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new ItemName[i];
        }
        
    }

    
}
