/*
 * Describes one order (ids, shop and requester details, the cart as a list of CartItem, delivery
 * charges, status, voucher and two timestamps) for Gson JSON through the SerializedName keys and
 * for Android Parcels. writeToParcel and the protected Parcel constructor must keep the same field
 * order and marker scheme. Each CartItem is nested in the stream through its own writeToParcel and
 * CREATOR. equals and hashCode cover all thirteen fields, so they agree, and toString prints them
 * in declaration order.
 */
package app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.address.model.UserAddress;
import app.shop.model.Address;
import app.shop.model.ShopName;
import app.voucher.model.Voucher;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

public final class Order implements Parcelable {


    @SerializedName("orderId")
    public String orderId;

    @SerializedName("shopId")
    public String shopId;

    @SerializedName("shopName")
    public ShopName shopName;

    @SerializedName("shopAddress")
    public  Address shopAddress;

    @SerializedName("requesterId")
    public String requesterId;

    @SerializedName("requesterName")
    public String requesterName;

    @SerializedName("requesterAddress")
    public UserAddress requesterAddress;

    /**
     * Declared as ArrayList, which the Parcel constructor builds, and which gives equals and
     * hashCode element by element in list order.
     */
    @SerializedName("cartItems")
    public ArrayList<CartItem> cartItems;

    /**
     * Boxed so it can be absent; on a parcel it takes a marker int followed by the value.
     */
    @SerializedName("deliveryCharges")
    public Integer deliveryCharges;

    @SerializedName("status")
    public String  status;

    @SerializedName("voucher")
    public Voucher voucher;

    /**
     * Both Date fields are parceled with writeSerializable instead of markers, since that call
     * encodes null itself.
     */
    @SerializedName("updatedAt")
    public Date updatedAt;

    @SerializedName("createdAt")
    public Date createdAt;

    public Order() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores the given references as passed, including the cartItems list, so later changes the
     * caller makes to that list show up in this order.
     */
    public Order(String orderId, String shopId,  ShopName shopName,  Address shopAddress, String requesterId, String requesterName,  UserAddress requesterAddress, ArrayList<CartItem> cartItems, Integer deliveryCharges, String  status, Voucher voucher, Date updatedAt, Date createdAt) {
        this.orderId = orderId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.requesterId = requesterId;
        this.requesterName = requesterName;
        this.requesterAddress = requesterAddress;
        this.cartItems = cartItems;
        this.deliveryCharges = deliveryCharges;
        this.status = status;
        this.voucher = voucher;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written directly because Parcel strings encode null themselves. Nested objects
     * and deliveryCharges get a 1 or 0 marker first.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        // Each nullable object is preceded by a marker: 1 when present, 0 when null
        parcel.writeString(this.orderId);
        parcel.writeString(this.shopId);
        ShopName shopName = this.shopName;
        if (shopName != null) {
            parcel.writeInt(1);
            shopName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Address shopAddress = this.shopAddress;
        if (shopAddress != null) {
            parcel.writeInt(1);
            shopAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.requesterId);
        parcel.writeString(this.requesterName);
        UserAddress requesterAddress = this.requesterAddress;
        if (requesterAddress != null) {
            parcel.writeInt(1);
            requesterAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The cart is written as marker 1, then the list size, then each item's fields back to
        // back with no marker per item. Two items give 1, 2, the first item's fields, then the
        // second's. An empty list gives 1, 0, and a null list gives just 0, so the reader keeps
        // empty and null apart.
        Collection<CartItem> cartItems = this.cartItems;
        if (cartItems != null) {
            parcel.writeInt(1);
            parcel.writeInt(cartItems.size());
            for (CartItem it : cartItems) {
                it.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Integer deliveryCharges = this.deliveryCharges;
        if (deliveryCharges != null) {
            parcel.writeInt(1);
            parcel.writeInt(deliveryCharges);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.status);
        Voucher voucher = this.voucher;
        if (voucher != null) {
            parcel.writeInt(1);
            voucher.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Must stay paired with the two readSerializable calls at the end of the Parcel
        // constructor, in the same order.
        parcel.writeSerializable(this.updatedAt);
        parcel.writeSerializable(this.createdAt);
    }


    /**
     * Requires all thirteen fields to be equal. cartItems compare through ArrayList.equals, so the
     * same items in a different order make two orders unequal. Dates compare by their millisecond
     * time.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Order) {
                Order order = (Order) other;
                if (Objects.equals(this.orderId, order.orderId) && Objects.equals(this.shopId, order.shopId) && Objects.equals(this.shopName, order.shopName) && Objects.equals(this.shopAddress, order.shopAddress)  && Objects.equals(this.requesterId, order.requesterId) && Objects.equals(this.requesterName, order.requesterName) && Objects.equals(this.requesterAddress, order.requesterAddress)  && Objects.equals(this.cartItems, order.cartItems) && Objects.equals(this.deliveryCharges, order.deliveryCharges)  && Objects.equals(this.status, order.status) && Objects.equals(this.voucher, order.voucher) && Objects.equals(this.updatedAt, order.updatedAt) && Objects.equals(this.createdAt, order.createdAt)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }


    /**
     * Same fold as CartItem: each field's hash, or 0 for null, is added to the running value,
     * which is then multiplied by 31, and createdAt is added last without multiplying. The cart
     * contributes ArrayList.hashCode, which depends on every CartItem hash, so editing an item
     * inside the list changes this order's hash.
     */
    public int hashCode() {
        String orderId = this.orderId;
        int result = (orderId != null ? orderId.hashCode() : 0) * 31;
        String shopId = this.shopId;
        result = (result + (shopId != null ? shopId.hashCode() : 0)) * 31;
        ShopName shopName = this.shopName;
        result = (result + (shopName != null ? shopName.hashCode() : 0)) * 31;
        Address shopAddress = this.shopAddress;
        result = (result + (shopAddress != null ? shopAddress.hashCode() : 0)) * 31;
        String requesterId = this.requesterId;
        result = (result + (requesterId != null ? requesterId.hashCode() : 0)) * 31;
        String requesterName = this.requesterName;
        result = (result + (requesterName != null ? requesterName.hashCode() : 0)) * 31;
        UserAddress requesterAddress = this.requesterAddress;
        result = (result + (requesterAddress != null ? requesterAddress.hashCode() : 0)) * 31;
        ArrayList cartItems = this.cartItems;
        result = (result + (cartItems != null ? cartItems.hashCode() : 0)) * 31;
        Integer deliveryCharges = this.deliveryCharges;
        result = (result + (deliveryCharges != null ? deliveryCharges.hashCode() : 0)) * 31;
        String status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        Voucher voucher = this.voucher;
        result = (result + (voucher != null ? voucher.hashCode() : 0)) * 31;
        Date updatedAt = this.updatedAt;
        result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        Date createdAt = this.createdAt;
        return result + (createdAt != null ? createdAt.hashCode() : 0);
    }

    /**
     * cartItems prints through ArrayList's toString, which shows each CartItem's own toString
     * inside brackets.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Order(");
        sb.append("orderId=");
        sb.append(this.orderId);
        sb.append(", shopId=");
        sb.append(this.shopId);
        sb.append(", shopName=");
        sb.append(this.shopName);
        sb.append(", shopAddress=");
        sb.append(this.shopAddress);
        sb.append(", requesterId=");
        sb.append(this.requesterId);
        sb.append(", requesterName=");
        sb.append(this.requesterName);
        sb.append(", requesterAddress=");
        sb.append(this.requesterAddress);
        sb.append(", cartItems=");
        sb.append(this.cartItems);
        sb.append(", deliveryCharges=");
        sb.append(this.deliveryCharges);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", voucher=");
        sb.append(this.voucher);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(")");
        return sb.toString();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. Each readInt before an object is its presence marker,
     * and a 0 leaves that field null without reading anything more.
     */
    protected Order(Parcel parcel) {
        this.orderId = parcel.readString();
        this.shopId = parcel.readString();
        this.shopName = parcel.readInt() == 0 ? null : (ShopName) ShopName.CREATOR.createFromParcel(parcel);
        this.shopAddress = parcel.readInt() == 0 ? null : (Address) Address.CREATOR.createFromParcel(parcel);
        this.requesterId = parcel.readString();
        this.requesterName = parcel.readString();
        this.requesterAddress = parcel.readInt() == 0 ? null : (UserAddress) UserAddress.CREATOR.createFromParcel(parcel);
        if (parcel.readInt() == 0) {
            cartItems = null;
        } else {
            // The list is sized to the written count, and the loop then reads exactly that many
            // CartItems through CartItem's Parcel constructor. A count of 0 yields an empty list
            // rather than null.
            int size = parcel.readInt();
            ArrayList<CartItem> destination = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                destination.add(CartItem.CREATOR.createFromParcel(parcel));
            }
            this.cartItems = destination;
        }
        // The first int is the marker. The second is the charge itself, read only when the marker
        // is non-zero.
        this.deliveryCharges = parcel.readInt() == 0 ? null : parcel.readInt();
        this.status = parcel.readString();
        this.voucher = parcel.readInt() == 0 ? null : (Voucher) Voucher.CREATOR.createFromParcel(parcel);
        // The casts rely on writeToParcel having written Date objects at these two positions.
        this.updatedAt = (Date) parcel.readSerializable();
        this.createdAt = (Date) parcel.readSerializable();
    }
}
