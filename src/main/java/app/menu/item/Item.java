/*
 * Holds one item record read from JSON through Gson key mappings and lets it cross Android
 * component boundaries as a Parcelable. Nested values (ItemName, Price, the Option list,
 * Description, Note) are Parcelables themselves. writeToParcel calls their writeToParcel in a
 * fixed order, and ItemCreator.createFromParcel reads them back in that same order through each
 * type's CREATOR. Every nullable non-string field is framed by an int presence flag so that null
 * survives the round trip. equals and hashCode cover all thirteen fields, so two items match only
 * when every field matches, nulls included.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.shop.model.Description;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All fields are public, mutable and start as null, and Gson leaves a field null when its key is
 * absent from the JSON, so readers must null-check each one.
 */
public final class Item implements Parcelable {

    @SerializedName("itemName")
    public ItemName itemName = null;

    @SerializedName("price")
    public Price price = null;

    /**
     * Bound to the JSON key "option" although the field is a list; toString also labels it
     * "option=".
     */
    @SerializedName("option")
    public List<Option> options = null;

    @SerializedName("_id")
    public String id = null;

    @SerializedName("categoryId")
    public String categoryId = null;

    @SerializedName("photo")
    public String photo = null;

    /**
     * Kept as a Boolean object so three states survive: true, false and null (unknown). For that
     * reason the parcel form writes both a flag and a value.
     */
    @SerializedName("availability")
    public Boolean availability = null;

    @SerializedName("enable")
    public Boolean enable = null;

    /**
     * An Integer rather than an int, so a missing index stays null instead of becoming 0.
     */
    @SerializedName("index")
    public Integer index = null;

    @SerializedName("updatedAt")
    public String updatedAt = null;

    @SerializedName("createdAt")
    public String createdAt = null;

    @SerializedName("description")
    public Description description = null;

    @SerializedName("note")
    public Note note = null;

    @Override
    public String toString() {
        // Produces Item(itemName=..., price=..., ...) with every field in declaration order;
        // nested values print through their own toString, and null fields print as "null".
        return StringUtils.startBuilder("Item(itemName=")
                .append(itemName)
                .append(", price=")
                .append(price)
                .append(", option=")
                .append(options)
                .append(", id=")
                .append(id)
                .append(", categoryId=")
                .append(categoryId)
                .append(", photo=")
                .append(photo)
                .append(", availability=")
                .append(availability)
                .append(", enable=")
                .append(enable)
                .append(", index=")
                .append(index)
                .append(", updatedAt=")
                .append(updatedAt)
                .append(", createdAt=")
                .append(createdAt)
                .append(", description=")
                .append(description)
                .append(", note=")
                .append(note)
                .append(')')
                .toString();
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate
        // check.
        if (!(other instanceof Item)) {
            return false;
        }
        
        Item item = (Item) other;

        // Objects.equals counts two nulls as equal. options uses List.equals, so element order
        // matters and each Option is compared with its own equals.
        return
        Objects.equals(itemName, item.itemName) &&
        Objects.equals(price, item.price) &&
        Objects.equals(options, item.options) &&
        Objects.equals(id, item.id) &&
        Objects.equals(categoryId, item.categoryId) &&
        Objects.equals(photo, item.photo) &&
        Objects.equals(availability, item.availability) &&
        Objects.equals(enable, item.enable) &&
        Objects.equals(index, item.index) &&
        Objects.equals(updatedAt, item.updatedAt) &&
        Objects.equals(createdAt, item.createdAt) &&
        Objects.equals(description, item.description) &&
        Objects.equals(note, item.note);
    }

    @Override
    public int hashCode() {
        // Same fields as equals, folded with multiplier 31 and 0 for null, so equal items always
        // hash equally; an all-null Item hashes to 0.
        int result = 0;
        result = 31*result + (itemName != null ? itemName.hashCode() : 0);
        result = 31*result + (price != null ? price.hashCode() : 0);
        result = 31*result + (options != null ? options.hashCode() : 0);
        result = 31*result + (id != null ? id.hashCode() : 0);
        result = 31*result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31*result + (photo != null ? photo.hashCode() : 0);
        result = 31*result + (availability != null ? availability.hashCode() : 0);
        result = 31*result + (enable != null ? enable.hashCode() : 0);
        result = 31*result + (index != null ? index.hashCode() : 0);
        result = 31*result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31*result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31*result + (description != null ? description.hashCode() : 0);
        result = 31*result + (note != null ? note.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null).
        if (itemName != null) {
            parcel.writeInt(1);
            itemName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The list is written as flag, size, then each entry with no per-entry flag. Example: an
        // empty list writes 1, 0 and reads back as an empty list, while a null list writes only 0
        // and reads back as null.
        if (options != null) {
            parcel.writeInt(1);
            parcel.writeInt(options.size());
            for (Option option : options) {
                option.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Strings need no flag because Parcel.writeString records null itself and readString
        // returns it.
        parcel.writeString(id);
        parcel.writeString(categoryId);
        parcel.writeString(photo);
        // Example: availability false writes 1, 0; true writes 1, 1; null writes just 0.
        if (availability != null) {
            parcel.writeInt(1);
            parcel.writeInt(availability ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        if (enable != null) {
            parcel.writeInt(1);
            parcel.writeInt(enable ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        if (index != null) {
            parcel.writeInt(1);
            parcel.writeInt(index);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(updatedAt);
        parcel.writeString(createdAt);
        if (description != null) {
            parcel.writeInt(1);
            description.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (note != null) {
            parcel.writeInt(1);
            note.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public Item(
            ItemName itemName,
            Price price,
            List<Option> options,
            String id,
            String categoryId,
            String photo,
            Boolean availability,
            Boolean enable,
            Integer index,
            String updatedAt,
            String createdAt,
            Description description,
            Note note) {

        this.itemName = itemName;
        this.price = price;
        // Stores the caller's list reference as is, so later changes to that list show through
        // this Item.
        this.options = options;
        this.id = id;
        this.categoryId = categoryId;
        this.photo = photo;
        this.availability = availability;
        this.enable = enable;
        this.index = index;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.description = description;
        this.note = note;
    }

    public Item() {
        // Gives Gson a no-arg constructor to instantiate the class before it sets fields from
        // JSON.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels an Item.
     */
    public static final Creator CREATOR = new ItemCreator();

    public static final class ItemCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Each read must match writeToParcel step for step; a skipped or reordered read shifts
            // every later value.
            ItemName itemNameFromParcel = null;
            if (parcel.readInt() != 0) {
                itemNameFromParcel = (ItemName) ItemName.CREATOR.createFromParcel(parcel);
            }
            Price priceFromParcel = null;
            if (parcel.readInt() != 0) {
                priceFromParcel = (Price) Price.CREATOR.createFromParcel(parcel);
            }
            ArrayList optionsList = null;
            if (parcel.readInt() != 0) {
                int optionsSize = parcel.readInt();
                // A raw ArrayList is presized to the written count, and each element is cast to
                // Option as it is read.
                optionsList = new ArrayList(optionsSize);
                // Counts down from the size, so exactly that many Options are read and a size of 0
                // reads none.
                while (optionsSize != 0) {
                    optionsList.add((Option) Option.CREATOR.createFromParcel(parcel));
                    optionsSize--;
                }
            }
            String id = parcel.readString();
            String categoryId = parcel.readString();
            String photo = parcel.readString();
            Boolean availabilityFromParcelBoolean = null;
            if (parcel.readInt() != 0) {
                // The value int is read only when the flag was nonzero, matching the single 0
                // written for null.
                availabilityFromParcelBoolean = parcel.readInt() != 0;
            }
            Boolean enableFromParcel = null;
            if (parcel.readInt() != 0) {
                enableFromParcel = parcel.readInt() != 0;
            }
            Integer indexFromParcel = null;
            if (parcel.readInt() != 0) {
                indexFromParcel = parcel.readInt();
            }
            String updatedAt = parcel.readString();
            String createdAt = parcel.readString();
            Description descriptionFromParcel = null;
            if (parcel.readInt() != 0) {
                descriptionFromParcel = (Description) Description.CREATOR.createFromParcel(parcel);
            }
            Note noteFromParcel = null;
            if (parcel.readInt() != 0) {
                noteFromParcel = (Note) Note.CREATOR.createFromParcel(parcel);
            }
            // Arguments follow the constructor's parameter order, which is also the order they
            // were read in.
            return new Item(itemNameFromParcel, priceFromParcel, optionsList, id, categoryId, photo,
                    availabilityFromParcelBoolean, enableFromParcel, indexFromParcel, updatedAt,
                    createdAt, descriptionFromParcel, noteFromParcel);
        }

        @Override
        public Object[] newArray(int i) {

            // Lets Parcel build a typed Item array when it unparcels arrays of this type.
            return new Item[i];
        }
        
    }

    
}
