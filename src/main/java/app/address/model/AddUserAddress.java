/*
 * Holds one address to be sent for a user, with each field mapped to a JSON key through Gson's
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel and
 * AddUserAddressCreator.createFromParcel must agree on one fixed order: ten strings, then an int
 * flag with an optional Location, then mobileNumber. equals, hashCode and toString all cover the
 * same twelve fields, so instances with equal fields compare equal and hash alike. A second
 * constructor takes a bitmask next to the values, with one bit for each parameter.
 */
package app.address.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.model.Location;
import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddUserAddress implements Parcelable {

    /**
     * Rebuilds instances from a Parcel; Android reaches it through the static CREATOR field below.
     */
    public static final class AddUserAddressCreator implements Parcelable.Creator {

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, typed as AddUserAddress
            // so callers can cast it.
            return new AddUserAddress[size];
        }
        @Override
        public final Object createFromParcel(Parcel in) {
            // checkParameterIsNotNull throws for a null parcel; if it ever returned, the throw
            // null after it would raise a NullPointerException instead.
            if (in == null) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                throw null;
            }
            // Java evaluates arguments left to right, so the reads follow the constructor's
            // parameter order, which matches writeToParcel: ten strings, then an int that is
            // nonzero only when Location data follows, then mobileNumber. Reordering one side
            // without the other would hand each later value to the wrong field.
            return new AddUserAddress(in.readString(),in.readString(),in.readString(),in.readString(), in.readString(),in.readString(),in.readString(),in.readString(), in.readString(),
                    in.readString(),in.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(in) : null,in.readString());
        }
    }

    /**
     * Android needs a public static field with exactly this name to unmarshal the class from a
     * Parcel.
     */
    public static final  Parcelable.Creator CREATOR = new AddUserAddressCreator();

    /**
     * Gson reads and writes this field under the JSON key userId; each field below follows the
     * same pattern with its own key.
     */
    @SerializedName("userId")
    public String userId;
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
     * Nested object that is written through its own writeToParcel and read back through
     * Location.CREATOR, unlike the plain string fields.
     */
    @SerializedName("location")
    public Location location;
    @SerializedName("mobileNumber")
    public String mobileNumber;

    public AddUserAddress() {
        // 4095 has all twelve low bits set, 1 through 2048, so every parameter of the masked
        // constructor is flagged.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
    }

    public AddUserAddress(String userId, String name, String country, String state, String city, String street, String building, String floor, String otherDetails, String postcode, Location location, String mobileNumber) {
        this.userId = userId;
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

    // The defaults mask is evaluated, but every field starts out null.
    public AddUserAddress(String userId, String name, String country, String state, String city, String street, String building, String floor, String otherDetails, String postcode, Location location, String mobileNumber, int defaultsMask) {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
        String userIdValue = userId;
        // Each bit stands for one parameter in declaration order: 1 is userId, 2 is name, and so
        // on up to 1024 for location and 2048 for mobileNumber. A set bit replaces that
        // parameter's local value with null; for example, mask 6 (2 + 4) nulls name and country.
        if((defaultsMask & 1) != 0) {
            userIdValue = null;
        }

        String nameValue = name;
        if((defaultsMask & 2) != 0) {
            nameValue = null;
        }

        String countryValue = country;
        if((defaultsMask & 4) != 0) {
            countryValue = null;
        }

        String stateValue = state;
        if((defaultsMask & 8) != 0) {
            stateValue = null;
        }

        String cityValue = city;
        if((defaultsMask & 16) != 0) {
            cityValue = null;
        }

        String streetValue = street;
        if((defaultsMask & 32) != 0) {
            streetValue = null;
        }

        String buildingValue = building;
        if((defaultsMask & 64) != 0) {
            buildingValue = null;
        }

        String floorValue = floor;
        if((defaultsMask & 128) != 0) {
            floorValue = null;
        }

        String otherDetailsValue = otherDetails;
        if((defaultsMask & 256) != 0) {
            otherDetailsValue = null;
        }

        String postcodeValue = postcode;
        if((defaultsMask & 512) != 0) {
            postcodeValue = null;
        }

        Location locationValue = location;
        if((defaultsMask & 1024) != 0) {
            locationValue = null;
        }

        String mobileNumberValue = mobileNumber;
        if((defaultsMask & 2048) != 0) {
            mobileNumberValue = null;

        }
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel makes the checker throw before any field is written.
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            throw null;
        } else {
            parcel.writeString(this.userId);
            parcel.writeString(this.name);
            parcel.writeString(this.country);
            parcel.writeString(this.state);
            parcel.writeString(this.city);
            parcel.writeString(this.street);
            parcel.writeString(this.building);
            parcel.writeString(this.floor);
            parcel.writeString(this.otherDetails);
            parcel.writeString(this.postcode);
            // The 1 or 0 written here tells createFromParcel whether to call Location.CREATOR
            // before it reads mobileNumber; without the flag a null location could not be told
            // apart from Location data.
            Location location = this.location;
            if (location != null) {
                parcel.writeInt(1);
                // Flags of 0 pass no special write options down to Location.
                location.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            parcel.writeString(this.mobileNumber);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; any other object must be an AddUserAddress whose
        // twelve fields all match.
        if(this != other) {
            if(other instanceof AddUserAddress) {
                AddUserAddress address = (AddUserAddress)other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so
                // whether two locations match depends on Location's own equals.
                if(Intrinsics.areEqual(this.userId, address.userId) && Intrinsics.areEqual(this.name, address.name) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state) && Intrinsics.areEqual(this.city, address.city) && Intrinsics.areEqual(this.street, address.street) && Intrinsics.areEqual(this.building, address.building) && Intrinsics.areEqual(this.floor, address.floor) && Intrinsics.areEqual(this.otherDetails, address.otherDetails) && Intrinsics.areEqual(this.postcode, address.postcode) && Intrinsics.areEqual(this.location, address.location) && Intrinsics.areEqual(this.mobileNumber, address.mobileNumber)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds its own hashCode, or 0 when null, so an address with every field null
        // hashes to 0.
        String value = this.userId;
        int mobileNumberHash = 0;
        int userIdHash;
        if(value != null) {
            userIdHash = value.hashCode();
        } else {
            userIdHash = 0;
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

        // Folds the fields with multiplier 31: userId is scaled by 31 to the eleventh power, name
        // by 31 to the tenth, down to mobileNumber, which is added unscaled. If only mobileNumber
        // is set, the result is just that string's hash. int overflow wraps silently. Because it
        // uses the same fields as equals, equal objects always get equal hashes.
        return (locationHash + (postcodeHash + (otherDetailsHash + (floorHash + (buildingHash + (streetHash + (cityHash + (stateHash + (countryHash + (nameHash + userIdHash * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31 + mobileNumberHash;
    }

    @Override
    public String toString() {
        // Labels each field in declaration order, with location shown through its own toString.
        StringBuilder builder = StringUtils.startBuilder("AddUserAddressModel(userId=");
        builder.append(this.userId);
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

        // mobileNumber and the closing parenthesis go to StringUtils.appendTwo, and its result is
        // returned as the whole text.
        return StringUtils.appendTwo(builder, this.mobileNumber, ")");
    }
}
