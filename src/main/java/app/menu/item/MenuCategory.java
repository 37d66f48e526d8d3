/*
 * Represents one menu category as Gson parses it from JSON, using keys such as "_id", "__v" and
 * "item", and carries it between Android components as a Parcelable. writeToParcel and
 * MenuCategoryCreator.createFromParcel together define one format. Each nullable object, Boolean,
 * Integer or list is preceded by an int flag, 1 for present and 0 for null, while strings are
 * written directly. The reader takes the values in exactly the order they were written. Nested
 * CategoryName, Description and Item values are written by their own writeToParcel and read by
 * their own CREATOR, so their formats become part of this one. equals and hashCode cover all
 * twelve fields.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import app.shop.model.Description;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MenuCategory implements Parcelable {

	@SerializedName("categoryName")
	public CategoryName categoryName;
	@SerializedName("description")
	public Description description;
	@SerializedName("_id")
	public String id;
	/* The id of the menu this category is listed in. */
	@SerializedName("menuId")
	public String menuId;
	/**
	 * Boxed Boolean rather than boolean, so a key missing from the JSON stays null; the parcel
	 * keeps that null apart from false through its presence flag.
	 */
	@SerializedName("availability")
	public Boolean available;
	@SerializedName("enable")
	public Boolean enabled;
	/**
	 * The list keeps JSON order, and the parcel keeps it too, because items are written and read
	 * in sequence.
	 */
	@SerializedName("item")
	public ArrayList<Item> items;
	@SerializedName("createdAt")
	public String createdAt;
	@SerializedName("updatedAt")
	public String updatedAt;
	@SerializedName("__v")
	public Integer version;
	/* The index of category in menu */
	@SerializedName("index")
	public Integer index;
	@SerializedName("selected")
	public Boolean selected;

	public MenuCategory() {
		// Leaves every field null, giving Gson an instance to fill. Such an instance parcels as a
		// run of 0 flags with null strings between them.
		this(null, null, null, null, null, null, null, null, null, null, null, null);
	}

	public MenuCategory(CategoryName categoryName, Description description, String id, String menuId,
						Boolean available, Boolean enabled, ArrayList<Item> items, String createdAt,
						String updatedAt, Integer version, Integer index, Boolean selected) {
		this.categoryName = categoryName;
		this.description = description;
		this.id = id;
		this.menuId = menuId;
		this.available = available;
		this.enabled = enabled;
		this.items = items;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.version = version;
		this.index = index;
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (out == null) throw new NullPointerException("parcel");

		// The flag comes first because the reader checks it before calling CategoryName.CREATOR,
		// so a null categoryName costs one int and no nested data.
		if (categoryName != null) {
			out.writeInt(1);
			categoryName.writeToParcel(out, 0);
		} else out.writeInt(0);

		if (description != null) {
			out.writeInt(1);
			description.writeToParcel(out, 0);
		} else out.writeInt(0);

		// Strings carry no flag, because Parcel.writeString records null itself and readString
		// returns it.
		out.writeString(id);
		out.writeString(menuId);
		// A Boolean takes two ints: the flag, then 1 or 0. For example, false writes 1,0 and null
		// writes only 0.
		if (available != null) {
			out.writeInt(1);
			out.writeInt(available ? 1 : 0);
		} else out.writeInt(0);

		if (enabled != null) {
			out.writeInt(1);
			out.writeInt(enabled ? 1 : 0);
		} else out.writeInt(0);

		// A list is written as the flag, then the count, then each Item in order. An empty list
		// writes 1,0 and comes back as an empty list rather than null.
		if (items != null) {
			out.writeInt(1);
			out.writeInt(items.size());
			for (Item item : items)
				item.writeToParcel(out, 0);
		} else out.writeInt(0);

		out.writeString(createdAt);
		out.writeString(updatedAt);
		// Integers use the same flag scheme, and the value follows only when it is present.
		if (version != null) {
			out.writeInt(1);
			out.writeInt(version);
		} else out.writeInt(0);

		if (index != null) {
			out.writeInt(1);
			out.writeInt(index);
		} else out.writeInt(0);

		if (selected != null) {
			out.writeInt(1);
			out.writeInt(selected ? 1 : 0);
		} else out.writeInt(0);
	}

	@Override
	public final String toString() {
		// Most labels repeat the JSON keys rather than the field names (id= and v= stand for _id and
		// __v), and the prefix is "Category".
		return new StringBuilder("Category")
				.append("(").append("categoryName=").append(categoryName).append(", ")
				.append("description=").append(description).append(", ")
				.append("id=").append(id).append(", ")
				.append("menuId=").append(menuId).append(", ")
				.append("availability=").append(available).append(", ")
				.append("enable=").append(enabled).append(", ")
				.append("item=").append(items).append(", ")
				.append("createdAt=").append(createdAt).append(", ")
				.append("updatedAt=").append(updatedAt).append(", ")
				.append("v=").append(version).append(", ")
				.append("index=").append(index).append(", ")
				.append("selected=").append(selected)
				.append(")")
				.toString();
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof MenuCategory && kotlin.jvm.internal.Intrinsics.areEqual(categoryName, ((MenuCategory) other).categoryName)) {
				Description description = this.description;
				MenuCategory menuCategory = (MenuCategory) other;
				// Each remaining field is compared with the null-tolerant Intrinsics.areEqual. The
				// items lists are compared element by element through List.equals, so Item's own
				// equality decides that part.
				if (kotlin.jvm.internal.Intrinsics.areEqual(description, menuCategory.description) && kotlin.jvm.internal.Intrinsics.areEqual(id, menuCategory.id) && kotlin.jvm.internal.Intrinsics.areEqual(menuId, menuCategory.menuId) && kotlin.jvm.internal.Intrinsics.areEqual(available, menuCategory.available) && kotlin.jvm.internal.Intrinsics.areEqual(enabled, menuCategory.enabled) && kotlin.jvm.internal.Intrinsics.areEqual(items, menuCategory.items) && kotlin.jvm.internal.Intrinsics.areEqual(createdAt, menuCategory.createdAt) && kotlin.jvm.internal.Intrinsics.areEqual(updatedAt, menuCategory.updatedAt) && kotlin.jvm.internal.Intrinsics.areEqual(version, menuCategory.version) && kotlin.jvm.internal.Intrinsics.areEqual(index, menuCategory.index) && kotlin.jvm.internal.Intrinsics.areEqual(selected, menuCategory.selected)) return true;
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		CategoryName categoryName = this.categoryName;
		int hash = 0;
		int valueOfCategoryName;
		if (categoryName != null) {
			valueOfCategoryName = categoryName.hashCode();
		} else valueOfCategoryName = 0;

		// Follows the usual scheme of 31 in field order, h = 31*h + hash(field), with null
		// counting as 0; int overflow just wraps around.
		valueOfCategoryName = (valueOfCategoryName) * 31;
		Description description = this.description;
		int valueOfDescription;
		if (description != null) {
			valueOfDescription = description.hashCode();
		} else valueOfDescription = 0;
		valueOfCategoryName = ((valueOfCategoryName + valueOfDescription) * 31);
		String id = this.id;
		int valueOfId;
		if (id != null) {
			valueOfId = id.hashCode();
		} else valueOfId = 0;
		valueOfCategoryName = (valueOfCategoryName + valueOfId) * 31;

		String menuId = this.menuId;
		int valueOfMenuId;
		if (menuId != null) {
			valueOfMenuId = menuId.hashCode();
		} else valueOfMenuId = 0;
		valueOfCategoryName = ((valueOfCategoryName + valueOfMenuId) * 31);
		Boolean available = this.available;
		int valueOfAvailable;
		if (available != null) {
			valueOfAvailable = available.hashCode();
		} else valueOfAvailable = 0;
		valueOfCategoryName = (valueOfCategoryName + valueOfAvailable) * 31;

		Boolean enabled = this.enabled;
		int valueOfEnabled;
		if (enabled != null) {
			valueOfEnabled = enabled.hashCode();
		} else valueOfEnabled = 0;
		valueOfCategoryName = (valueOfCategoryName + valueOfEnabled) * 31;
		ArrayList<Item> items = this.items;
		int valueOfItems;
		if (items != null) {
			valueOfItems = items.hashCode();
		} else valueOfItems = 0;
		// Adding and then multiplying in two steps gives the same value as the combined form on
		// the other lines.
		valueOfCategoryName += valueOfItems;
		valueOfCategoryName = (valueOfCategoryName * 31);

		String createdAt = this.createdAt;
		int valueOfCreatedAt;
		if (createdAt != null) {
			valueOfCreatedAt = createdAt.hashCode();
		} else valueOfCreatedAt = 0;

		valueOfCategoryName = ((valueOfCategoryName + valueOfCreatedAt) * 31);

		String updatedAt = this.updatedAt;
		int valueOfUpdatedAt;
		if (updatedAt != null) {
			valueOfUpdatedAt = updatedAt.hashCode();
		} else valueOfUpdatedAt = 0;


		valueOfCategoryName = ((valueOfCategoryName + valueOfUpdatedAt) * 31);
		Integer v = this.version;
		int valueOfV;
		if (v != null) {
			valueOfV = v.hashCode();
		} else valueOfV = 0;
		valueOfCategoryName = ((valueOfCategoryName + valueOfV) * 31);
		Integer index = this.index;
		int valueOfIndex;
		if (index != null) {
			valueOfIndex = index.hashCode();
		} else valueOfIndex = 0;

		valueOfCategoryName = ((valueOfCategoryName + valueOfIndex) * 31);
		Boolean selected = this.selected;
		if (selected != null) {
			hash = selected.hashCode();
		}

		// selected is added without a further *31, so it is the last term. With every field null
		// the result is 0.
		return valueOfCategoryName + hash;
	}

	public static final Creator CREATOR = new MenuCategoryCreator();

	public static final class MenuCategoryCreator implements Parcelable.Creator {
		@Override
		public final MenuCategory createFromParcel(Parcel in) {

			if (in == null) {
				throw new NullPointerException("in");
			}

			// Each read below mirrors one write in writeToParcel. Reordering or skipping any step
			// shifts every later value and corrupts the rest of the object.
			CategoryName categoryName = null;
			if (in.readInt() != 0) {
				categoryName = (CategoryName) CategoryName.CREATOR.createFromParcel(in);
			}

			Description description = null;
			if (in.readInt() != 0) {
				description = (Description) Description.CREATOR.createFromParcel(in);
			}

			String id = in.readString();
			String menuId = in.readString();
			Boolean available = null;

			if (in.readInt() != 0) {
				// The second int is the value: the ints 1,0 yield false, while a lone 0 leaves the
				// field null.
				available = in.readInt() != 0;
			}

			Boolean enabled = null;

			if (in.readInt() != 0) {
				enabled = in.readInt() != 0;
			}

			ArrayList<Item> items = null;
			if (in.readInt() != 0) {
				// The count read here sets the list's initial capacity and drives the loop, which
				// reads that many Items one after another.
				int size = in.readInt();
				items = new ArrayList<>(size);

				while (size != 0) {
					items.add((Item) Item.CREATOR.createFromParcel(in));
					--size;
				}
			}

			String createdAt = in.readString();
			String updatedAt = in.readString();
			Integer version = null;

			if (in.readInt() != 0) {
				version = in.readInt();
			}

			Integer index = null;

			if (in.readInt() != 0) index = in.readInt();


			Boolean selected = null;

			if (in.readInt() != 0) {
				selected = in.readInt() != 0;
			}

			// Arguments follow the constructor's parameter order, which is not the order they were
			// read in the lines above.
			return new MenuCategory(categoryName, description, id, menuId, available, enabled, items, createdAt, updatedAt, version, index, selected);
		}

		@Override
		public Object[] newArray(int size) {
			return new MenuCategory[size];
		}
	}

}
