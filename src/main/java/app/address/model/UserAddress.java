/*
 * Holds one stored address as Gson reads it from JSON, where the key _id lands in recordId, and
 * passes it between Android components as a Parcelable. writeToParcel and
 * UserAddressCreator.createFromParcel share one fixed order: ten strings, an int presence flag
 * with an optional Location, then mobileNumber. equals, hashCode and toString cover the same
 * twelve fields, so equal instances hash alike. The field layout matches AddUserAddress except
 * that the first field is recordId instead of userId.
 */
package app.address.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.model.Location;
import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserAddress implements Parcelable {
    /**
     * Rebuilds instances from a Parcel for Android, which looks it up through CREATOR.
     */
    public static final class UserAddressCreator implements Parcelable.Creator {

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the given size with all slots null, typed as UserAddress.
            return new UserAddress[size];
        }
        @Override
        public final Object createFromParcel(Parcel in) {
            // The checker throws for a null parcel; the throw null after it would raise a
            // NullPointerException if the check ever returned.
            if (in == null) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                throw null;
            }
            // Arguments are evaluated left to right, so these reads run in parameter order and
            // must mirror writeToParcel exactly: recordId through postcode, then the presence int
            // with an optional Location, then mobileNumber.
            return new UserAddress(in.readString(),in.readString(),in.readString(),in.readString(), in.readString(),in.readString(),in.readString(),in.readString(), in.readString(),
                    in.readString(),in.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(in) : null,in.readString());
        }
    }
    /**
     * Android needs a public static field with exactly this name to unmarshal the class.
     */
    public static final  Parcelable.Creator CREATOR = new UserAddressCreator();

    /**
     * The JSON key _id maps to recordId, so Gson fills this field from the record's identifier.
     */
    @SerializedName("_id")
    public String recordId;
    @SerializedName("name")
    public String name;
    @SerializedName("country")
    public String country;
    @SerializedName("state")
    public String state;
    @SerializedName("city")
    public String city;
    @SerializedName("street")
    public String street;
    @SerializedName("building")
    public String building;
    @SerializedName("floor")
    public String floor;
    @SerializedName("otherDetails")
    public String otherDetails;
    @SerializedName("postcode")
    public String postcode;
    /**
     * Read and written through Location's own parcel code instead of as a string.
     */
    @SerializedName("location")
    public Location location;
    @SerializedName("mobileNumber")
    public String mobileNumber;

    public UserAddress(String recordId, String name, String country, String state, String city, String street, String building, String floor, String otherDetails, String postcode, Location location, String mobileNumber) {
        this.recordId = recordId;
        this.name = name;
        this.country = country;
        this.state = state;
        this.city = city;
        this.street = street;
        this.building = building;
        this.floor = floor;
        this.otherDetails = otherDetails;
        this.postcode = postcode;
        this.location = location;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Gives an instance with every field null, for example as a starting point that is then filled
     * field by field through the public fields.
     */
    public UserAddress() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel throws here before anything is written.
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            throw null;
        } else {
            parcel.writeString(this.recordId);
            parcel.writeString(this.name);
            parcel.writeString(this.country);
            parcel.writeString(this.state);
            parcel.writeString(this.city);
            parcel.writeString(this.street);
            parcel.writeString(this.building);
            parcel.writeString(this.floor);
            parcel.writeString(this.otherDetails);
            parcel.writeString(this.postcode);
            // The int 1 or 0 tells the reader whether Location data follows, so a null location is
            // read back as null and mobileNumber still lines up.
            Location location = this.location;
            if (location != null) {
                parcel.writeInt(1);
                location.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            parcel.writeString(this.mobileNumber);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a UserAddress
        // whose twelve fields all match.
        if(this != other) {
            if(other instanceof UserAddress) {
                UserAddress address = (UserAddress) other;
                // areEqual treats two nulls as equal and otherwise calls equals, so location
                // matching rests on Location's own equals.
                if(Intrinsics.areEqual(this.recordId, address.recordId) && Intrinsics.areEqual(this.name, address.name) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state) && Intrinsics.areEqual(this.city, address.city) && Intrinsics.areEqual(this.street, address.street) && Intrinsics.areEqual(this.building, address.building) && Intrinsics.areEqual(this.floor, address.floor) && Intrinsics.areEqual(this.otherDetails, address.otherDetails) && Intrinsics.areEqual(this.postcode, address.postcode) && Intrinsics.areEqual(this.location, address.location) && Intrinsics.areEqual(this.mobileNumber, address.mobileNumber)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and a non-null one contributes its own hashCode.
        String value = this.recordId;
        int mobileNumberHash = 0;
        int recordIdHash;
        if(value != null) {
            recordIdHash = value.hashCode();
        } else {
            recordIdHash = 0;
        }


        value = this.name;
        int nameHash;
        if(value != null) {
            nameHash = value.hashCode();
        } else {
            nameHash = 0;
        }

        value = this.country;
        int countryHash;
        if(value != null) {
            countryHash = value.hashCode();
        } else {
            countryHash = 0;
        }

        value = this.state;
        int stateHash;
        if(value != null) {
            stateHash = value.hashCode();
        } else {
            stateHash = 0;
        }

        value = this.city;
        int cityHash;
        if(value != null) {
            cityHash = value.hashCode();
        } else {
            cityHash = 0;
        }

        value = this.street;
        int streetHash;
        if(value != null) {
            streetHash = value.hashCode();
        } else {
            streetHash = 0;
        }

        value = this.building;
        int buildingHash;
        if(value != null) {
            buildingHash = value.hashCode();
        } else {
            buildingHash = 0;
        }

        value = this.floor;
        int floorHash;
        if(value != null) {
            floorHash = value.hashCode();
        } else {
            floorHash = 0;
        }

        value = this.otherDetails;
        int otherDetailsHash;
        if(value != null) {
            otherDetailsHash = value.hashCode();
        } else {
            otherDetailsHash = 0;
        }

        value = this.postcode;
        int postcodeHash;
        if(value != null) {
            postcodeHash = value.hashCode();
        } else {
            postcodeHash = 0;
        }

        Location location = this.location;
        int locationHash;
        if(location != null) {
            locationHash = location.hashCode();
        } else {
            locationHash = 0;
        }

        value = this.mobileNumber;
        if(value != null) {
            mobileNumberHash = value.hashCode();
        }

        // Multiplier-31 fold: recordId is scaled by 31 to the eleventh power and each later field
        // by one power less, with mobileNumber added unscaled. With only mobileNumber set, the
        // result equals that string's hash. int overflow wraps. It covers the same fields as
        // equals, which keeps equal objects hashing alike.
        return (locationHash + (postcodeHash + (otherDetailsHash + (floorHash + (buildingHash + (streetHash + (cityHash + (stateHash + (countryHash + (nameHash + recordIdHash * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31 + mobileNumberHash;
    }

    @Override
    public String toString() {
        // The text labels recordId by its JSON key _id, then lists the other fields in declaration
        // order.
        StringBuilder builder = StringUtils.startBuilder("UserAddress(_id=");
        builder.append(this.recordId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", street=");
        builder.append(this.street);
        builder.append(", building=");
        builder.append(this.building);
        builder.append(", floor=");
        builder.append(this.floor);
        builder.append(", otherDetails=");
        builder.append(this.otherDetails);
        builder.append(", postcode=");
        builder.append(this.postcode);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", mobileNumber=");

        // The last field and the closing parenthesis go to StringUtils.appendTwo, whose result is
        // the returned string.
        return StringUtils.appendTwo(builder, this.mobileNumber, ")");
    }

}
