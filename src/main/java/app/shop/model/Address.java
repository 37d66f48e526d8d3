/*
 * Holds a postal address as five strings mapped from JSON keys of the same names, and makes it
 * Parcelable. The parcel layout is country, state, city, street, otherDetails, and the creator
 * reads the five strings back in that same order.
 */
package app.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Address implements Parcelable {

    @SerializedName("country")
    public final String country;

    @SerializedName("state")
    public final String state;

    @SerializedName("city")
    public final String city;

    @SerializedName("street")
    public final String street;

    @SerializedName("otherDetails")
    public final String otherDetails;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // All five fields go out as strings, and Parcel.writeString accepts null, so no presence
        // flags are needed here.
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        parcel.writeString(this.city);
        parcel.writeString(this.street);
        parcel.writeString(this.otherDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Address() {
        // Every field starts null; such an address parcels as five null strings.
        this(null, null,null,null,null);
    }


    public Address(String country, String state, String city, String street, String otherDetails) {
        this.country = country;
        this.state = state;
        this.city = city;
        this.street = street;
        this.otherDetails = otherDetails;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the five reads land in constructor order,
            // which matches the write order; reordering either side shifts every field by
            // position.
            return new Address(in.readString(),in.readString(),in.readString(),in.readString(),in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Address[size];
        }
    }
}
