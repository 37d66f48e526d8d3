/*
 * Holds an option: two label strings under the keys "ar" and "en", plus an optional Price. It
 * flattens to a Parcel as the two strings followed by a flagged Price, and OptionCreator reads the
 * same sequence back, handing the Price bytes to Price.CREATOR.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

import java.util.Objects;

public final class Option implements Parcelable {

    @SerializedName("ar")
    public String arabic = null;
    @SerializedName("en")
    public String english = null;
    /**
     * May be null; the parcel form marks this with a flag instead of writing a Price.
     */
    @SerializedName("price")
    public Price price = null;

    @Override
    public String toString() {
        return StringUtils.startBuilder("Option(ar=")
                .append(arabic)
                .append(", en=")
                .append(english)
                .append(", price=")
                .append(price)
                .append(')')
                .toString();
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
        if (!(other instanceof Option)) {
            return false;
        }
        
        Option item = (Option) other;

        // Price is compared with Price.equals, so amount and currency must both match.
        return
        Objects.equals(arabic, item.arabic) &&
        Objects.equals(english, item.english) &&
        Objects.equals(price, item.price);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds all three fields with multiplier 31 and uses 0 for null, keeping the hash
        // consistent with equals.
        result = 31*result + (arabic != null ? arabic.hashCode() : 0);
        result = 31*result + (english != null ? english.hashCode() : 0);
        result = 31*result + (price != null ? price.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(arabic);
        parcel.writeString(english);
        // Example: a null price writes a single 0, while a present one writes 1 followed by
        // Price's own fields.
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public Option(String arabic, String english, Price price) {
        this.arabic = arabic;
        this.english = english;
        this.price = price;
    }

    public Option() {
        this(null, null, null);
    }

    

    public static final Creator CREATOR = new OptionCreator();

    public static final class OptionCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Left-to-right evaluation reads ar, en, then the flag; Price.CREATOR runs only when
            // the flag is nonzero, so the flag is consumed before any Price bytes.
            return new Option(
                    parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? (Price) Price.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public Object[] newArray(int i) {
            // Lets Parcel allocate a typed Option array.
            return new Option[i];
        }
        
    }

    
}
