/*
 * Holds one cart line (category, item, price, option, quantity, photo and note) and carries it
 * between Android components as a Parcel and, through the Gson SerializedName keys, as JSON.
 * writeToParcel and the Parcel constructor must handle the fields in the same order with the same
 * presence markers. equals, hashCode and toString all cover the same seven fields, so equal items
 * also hash alike.
 */
package app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Option;
import app.menu.item.Price;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class CartItem implements Parcelable {

    /**
     * The SerializedName keys fix the JSON property names, so renaming a Java field leaves the
     * JSON format unchanged, but editing a key string changes it.
     */
    @SerializedName("categoryName")
    public CategoryName categoryName;

    @SerializedName("itemName")
    public final ItemName itemName;

    @SerializedName("price")
    public final Price price;

    @SerializedName("option")
    public  Option option;

    /**
     * Boxed so it can be absent; on a parcel it takes a marker int before the value rather than a
     * default of 0.
     */
    @SerializedName("quantity")
    public Integer quantity;

    @SerializedName("photo")
    public final String photo;

    @SerializedName("note")
    public  String note;

    /**
     * Gives an item with every field null; each method below checks every field for null, so such
     * an item can still be parceled, compared and printed.
     */
    public CartItem() {
        this(null, null, null, null, null, null,null);
    }

    public CartItem(CategoryName categoryName, ItemName itemName,Price price, Option option,
                    Integer quantity, String photo, String note) {
        this.categoryName = categoryName;
        this.itemName = itemName;
        this.price = price;
        this.option = option;
        this.quantity = quantity;
        this.photo = photo;
        this.note = note;
    }


    /**
     * Reads in the order writeToParcel wrote. Each nested object and quantity has an int marker
     * first, where 0 means null and nothing more is read. A quantity of 3 arrives as 1 then 3, and
     * a missing one arrives as a single 0. Reordering any read misaligns every read after it.
     */
    protected CartItem(Parcel in) {
        categoryName = in.readInt() == 0 ? null : (CategoryName) CategoryName.CREATOR.createFromParcel(in);
        itemName = in.readInt() == 0 ? null : (ItemName) ItemName.CREATOR.createFromParcel(in);
        price = in.readInt() == 0 ? null : (Price) Price.CREATOR.createFromParcel(in);
        option = in.readInt() == 0 ? null : (Option) Option.CREATOR.createFromParcel(in);
        quantity = in.readInt() == 0 ? null : in.readInt();
        // photo and note need no marker because Parcel strings carry their own null encoding.
        photo = in.readString();
        note = in.readString();

    }

    /**
     * Rebuilds items from a Parcel, including each element of Order's cart list.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag) {
        // Each nullable value is preceded by a marker: 1 when present, 0 when null
        CategoryName categoryName = this.categoryName;
        if (categoryName != null) {
            parcel.writeInt(1);
            categoryName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ItemName itemName = this.itemName;
        if (itemName != null) {
            parcel.writeInt(1);
            itemName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Price price = this.price;
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Option option = this.option;
        if (option != null) {
            parcel.writeInt(1);
            option.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Integer quantity = this.quantity;
        if (quantity != null) {
            parcel.writeInt(1);
            parcel.writeInt(quantity);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.photo);
        parcel.writeString(this.note);
    }

    /**
     * Two items are equal only when all seven fields match, with null matching only null through
     * Objects.equals. The same reference returns true at once.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CartItem) {
                CartItem cartItem = (CartItem) other;
                if (Objects.equals(this.categoryName, cartItem.categoryName) && Objects.equals(this.itemName, cartItem.itemName) && Objects.equals(this.price, cartItem.price)  && Objects.equals(this.option, cartItem.option) && Objects.equals(this.quantity, cartItem.quantity) && Objects.equals(this.photo, cartItem.photo) && Objects.equals(this.note, cartItem.note)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }


    /**
     * Folds the field hashes left to right, adding each (0 for null) and then multiplying the
     * running value by 31. An item with every field null hashes to 0, and one with only note set
     * hashes to note.hashCode(). Because categoryName, option, quantity and note are not final,
     * reassigning them changes the hash.
     */
    public int hashCode() {
        CategoryName categoryName = this.categoryName;
        int hash = (categoryName != null ? categoryName.hashCode() : 0) * 31;
        ItemName itemName = this.itemName;
        hash = (hash + (itemName != null ? itemName.hashCode() : 0)) * 31;
        Price price = this.price;
        hash = (hash + (price != null ? price.hashCode() : 0)) * 31;
        Option option = this.option;
        hash = (hash + (option != null ? option.hashCode() : 0)) * 31;
        Integer quantity = this.quantity;
        hash = (hash + (quantity != null ? quantity.hashCode() : 0)) * 31;
        String photo = this.photo;
        hash = (hash + (photo != null ? photo.hashCode() : 0)) * 31;
        String note = this.note;
        return hash + (note != null ? note.hashCode() : 0);
    }


    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CartItem(categoryName=").append(this.categoryName).append(", itemName=").append(this.itemName).append(", price=").append(this.price).append(", option=").append(this.option).append(", quantity=").append(this.quantity).append(", photo=").append(this.photo).append(", note=");
        stringBuilder.append(this.note);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }


}
