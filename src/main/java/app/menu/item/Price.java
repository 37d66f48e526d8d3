/*
 * Holds an amount and a currency code, bound to the JSON keys "amount" and "currency", and either
 * may be null. writeToParcel writes a flagged amount and then the currency string. PriceCreator
 * reads the flag, reads the amount only when the flag is set, and then reads the currency.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

import java.util.Objects;

public final class Price implements Parcelable {

    @SerializedName("amount")
    public Integer amount = null;
    @SerializedName("currency")
    public String currency = null;

    @Override
    public String toString() {
        // Builds Price(amount=..., currency=...), and a null amount prints as "null".
        return StringUtils.appendTwo(
                StringUtils.startBuilder("Price(amount=")
                        .append(amount)
                        .append(", currency="),
                currency,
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
        if (!(other instanceof Price)) {
            return false;
        }
        
        Price item = (Price) other;

        // Equal only when amount and currency both match, with two nulls counting as equal.
        return
        Objects.equals(amount, item.amount) &&
        Objects.equals(currency, item.currency);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Example: amount 5 and currency null give 31*0+5 = 5, then 31*5+0 = 155.
        result = 31*result + (amount != null ? amount.hashCode() : 0);
        result = 31*result + (currency != null ? currency.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A present amount is written as flag 1 followed by the value; a missing one as a single 0.
        if (amount != null) {
            parcel.writeInt(1);
            Integer integer = amount;
            // Unboxes the Integer, which is non-null in this branch.
            parcel.writeInt(integer);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(currency);
    }

    public Price(Integer amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public Price() {
        this(null, null);
    }

    

    public static final Creator CREATOR = new PriceCreator();

    public static final class PriceCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Price(
                    parcel.readInt() != 0 ? parcel.readInt() : null, parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new Price[i];
        }
        
    }

    
}
