/*
 * Holds one shop as Gson fills it from the backend JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel form a pair. They must handle the same fields in the same order, or
 * every later field is read from the wrong bytes. Nested values travel as their own Parcelables.
 */
package app.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A shop as the backend sends it. open is a boxed Boolean; a shop whose open flag is not TRUE shows
 * its closed notice.
 */
public final class Shop implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("shopName")
    public ShopName shopName;

    @SerializedName("description")
    public Description description;

    @SerializedName("address")
    public Address address;

    @SerializedName("deliveryTime")
    public String deliveryTime;

    @SerializedName("minimumOrder")
    public MinimumOrder minimumOrder;

    /**
     * Boxed so that a missing key stays null; ShopComparator treats null as closed.
     */
    @SerializedName("open")
    public Boolean open;

    @SerializedName("coverPhoto")
    public String coverPhoto;

    @SerializedName("profileImageUrl")
    public String profileImageUrl;

    @SerializedName("category")
    public String category;

    @SerializedName("tier")
    public String tier;

    /**
     * Gson and the Creator both start from this empty instance and then set the fields one by one.
     */
    public Shop() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Creator reads in this same order.
        parcel.writeString(this.id);
        parcel.writeParcelable(this.shopName, flags);
        parcel.writeParcelable(this.description, flags);
        parcel.writeParcelable(this.address, flags);
        parcel.writeString(this.deliveryTime);
        parcel.writeParcelable(this.minimumOrder, flags);
        // writeValue is used rather than a plain byte so that null survives the round trip;
        // readValue gives back null, TRUE or FALSE.
        parcel.writeValue(this.open);
        parcel.writeString(this.coverPhoto);
        parcel.writeString(this.profileImageUrl);
        parcel.writeString(this.category);
        parcel.writeString(this.tier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Shop shop = new Shop();
            shop.id = in.readString();
            // Each nested type's class loader is passed so that readParcelable can find that
            // type's CREATOR.
            shop.shopName = in.readParcelable(ShopName.class.getClassLoader());
            shop.description = in.readParcelable(Description.class.getClassLoader());
            shop.address = in.readParcelable(Address.class.getClassLoader());
            shop.deliveryTime = in.readString();
            shop.minimumOrder = in.readParcelable(MinimumOrder.class.getClassLoader());
            shop.open = (Boolean) in.readValue(Boolean.class.getClassLoader());
            shop.coverPhoto = in.readString();
            shop.profileImageUrl = in.readString();
            shop.category = in.readString();
            shop.tier = in.readString();
            return shop;
        }

        @Override
        public final Object[] newArray(int size) {
            // A typed Shop array, so a caller that casts the result to Shop[] doesn't fail.
            return new Shop[size];
        }
    }
}
