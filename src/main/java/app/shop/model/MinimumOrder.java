/*
 * Represents a minimum order as a nullable integer amount and a currency string, from the JSON
 * keys amount and currency, with value equality and Parcelable support. Because writeInt cannot
 * carry null, the amount is preceded by a presence flag and the currency follows as a plain
 * string. The creator reads the flag, then the amount only when the flag is nonzero, then the
 * currency.
 */
package app.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MinimumOrder implements Parcelable {

    @SerializedName("amount")
    public Integer amount;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Integer value = this.amount;
        // Without this flag a null amount could not be told apart from 0 on restore; amount 50
        // writes 1, 50, while a null amount writes only 0.
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.amount);
        } else {
            parcel.writeInt(0);
        }

        // The currency is always written after the amount section, whichever branch ran.
        parcel.writeString(this.currency);
    }

    public MinimumOrder(Integer amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("currency")
    public String currency;

    public static final Parcelable.Creator CREATOR = new Creator();

    public MinimumOrder() {
        // Both fields start null, so this order parcels as a 0 flag and a null string.
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MinimumOrder) {
                MinimumOrder order = (MinimumOrder) other;
                if (Objects.equals(this.amount, order.amount) && Objects.equals(this.currency, order.currency)) {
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
        Integer currentAmount = this.amount;
        int amountHash;
        if (currentAmount != null) {
            amountHash = currentAmount.hashCode();
        } else {
            amountHash = 0;
        }

        String currentCurrency = this.currency;
        int currencyHash;
        if (currentCurrency != null) {
            currencyHash = currentCurrency.hashCode();
        } else {
            currencyHash = 0;
        }

        // Integer.hashCode is the value itself, so amount 50 with a null currency hashes to 50 *
        // 31 + 0 = 1550.
        return amountHash * 31 + currencyHash;
    }

    @Override
    public String toString() {
        return StringUtils.appendTwo(
                StringUtils.startBuilder(
                        "MinimumOrder(amount="
                ).append(
                        this.amount
                ).append(
                        ", currency="
                ),
                this.currency,
                ")"
        );
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // The flag is read first and the second readInt runs only on a nonzero flag, so the
            // following readString lines up with the currency in both cases.
            Integer amount = in.readInt() != 0 ? in.readInt() : null;
            return new MinimumOrder(amount,in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MinimumOrder[size];
        }
    }
}
