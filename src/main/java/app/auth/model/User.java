/*
 * User record as deserialized by Gson, with the keys "_id" and "__v" mapped onto identifier and
 * version and a list of UserAddress entries. Its Parcel layout is a fixed sequence: three strings,
 * a flagged Boolean, deviceId, a flagged and counted address list, two timestamps and a flagged
 * Integer. writeToParcel produces that sequence and UserCreator consumes it field by field, so a
 * change on one side must be mirrored on the other or every later read shifts.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.address.model.UserAddress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class User implements Parcelable {

	@SerializedName("_id")
	public String identifier;

	@SerializedName("fullName")
	public String fullName;

	@SerializedName("mobileNumber")
	public String mobileNumber;

	@SerializedName("verified")
	public Boolean verified;

	@SerializedName("deviceId")
	public String deviceId;

	@SerializedName("address")
	public ArrayList<UserAddress> address;

	@SerializedName("createdAt")
	public String createdAt;

	@SerializedName("updatedAt")
	public String updatedAt;

	@SerializedName("__v")
	public Integer version;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new UserCreator();

	public static final class UserCreator implements Parcelable.Creator<User> {

		@Override
		public User createFromParcel(Parcel in) {
			ArrayList<UserAddress> address;
			String identifier = in.readString();
			String fullName = in.readString();
			String mobileNumber = in.readString();
			// A leading int says whether verified was present; a second int is read as the value
			// only when that int is non-zero, so null survives the round trip instead of becoming
			// false.
			Boolean verified = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) :
					null;
			String deviceId = in.readString();
			// Present flag, then element count, then each address decoded by UserAddress.CREATOR;
			// an empty list arrives as flag 1 and count 0 and comes back empty, not null.
			if (in.readInt() != 0) {
				int addressCount = in.readInt();
				address = new ArrayList(addressCount);
				while (addressCount != 0) {
					address.add((UserAddress) UserAddress.CREATOR.createFromParcel(in));
					addressCount--;
				}
			} else {
				address = null;
			}

			// Java evaluates the arguments left to right, so createdAt, updatedAt and then the
			// version flag and value are read in the same order writeToParcel wrote them.
			return new User(identifier, fullName, mobileNumber, verified, deviceId, address,
							in
									.readString(),
							in
									.readString()
				, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.identifier);
		parcel.writeString(this.fullName);
		parcel.writeString(this.mobileNumber);

		// A set value is encoded as two ints (1, then 1 for true or 0 for false); null is encoded
		// as a single 0.
		Boolean bool = this.verified;
		if (bool != null) {
			parcel.writeInt(1);
			parcel.writeInt(bool.booleanValue() ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(this.deviceId);

		// A null list writes just 0; otherwise it writes 1, the size, and each address through its
		// own writeToParcel, which is the layout UserCreator expects.
		Collection collection = this.address;
		if (collection != null) {
			parcel.writeInt(1);
			parcel.writeInt(collection.size());
			Iterator it = collection.iterator();
			while (it.hasNext()) {
				((UserAddress) it.next()).writeToParcel(parcel, 0);
			}
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(this.createdAt);
		parcel.writeString(this.updatedAt);

		// version uses the same flag scheme: 1 and the value when set, a lone 0 when null.
		Integer num = this.version;
		if (num != null) {
			parcel.writeInt(1);
			parcel.writeInt(num.intValue());
		} else {
			parcel.writeInt(0);
		}
	}

	public User() {
		this(null, null, null, null, null, null, null, null, null);
	}

	public User(String identifier, String fullName, String mobileNumber, Boolean verified, String deviceId,
				ArrayList<UserAddress> address, String createdAt, String updatedAt, Integer version) {
		this.identifier = identifier;
		this.fullName = fullName;
		this.mobileNumber = mobileNumber;
		this.verified = verified;
		this.deviceId = deviceId;
		this.address = address;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.version = version;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof User) {
				User user = (User) o;
				// The address lists compare with ArrayList equality, so the same addresses in
				// another order make two users unequal.
				if (Objects.equals(this.identifier, user.identifier)
						&& Objects.equals(this.fullName, user.fullName) && Objects.equals(this.mobileNumber, user
						.mobileNumber)
						&& Objects.equals(this.verified, user.verified) && Objects.equals(this.deviceId, user.deviceId) && Objects.equals(this.address, user.address) && Objects.equals(this.createdAt, user.createdAt) && Objects.equals(this.updatedAt, user.updatedAt) && Objects.equals(this.version, user.version)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		String str = this.identifier;
		int i = 0;
		// Each field's hash, with null as 0, is added and the sum multiplied by 31 before the next
		// field, as in the other models; int overflow simply wraps.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		str = this.fullName;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.mobileNumber;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		Boolean bool = this.verified;
		hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
		str = this.deviceId;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		ArrayList arrayList = this.address;
		hashCode = (hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
		str = this.createdAt;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.updatedAt;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		Integer num = this.version;
		if (num != null) {
			i = num.hashCode();
		}
		return hashCode + i;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// Labels use the JSON names "_id" and "v" rather than the field names identifier and
		// version.
		stringBuilder.append("User(_id=");
		stringBuilder.append(this.identifier);
		stringBuilder.append(", fullName=");
		stringBuilder.append(this.fullName);
		stringBuilder.append(", mobileNumber=");
		stringBuilder.append(this.mobileNumber);
		stringBuilder.append(", verified=");
		stringBuilder.append(this.verified);
		stringBuilder.append(", deviceId=");
		stringBuilder.append(this.deviceId);
		stringBuilder.append(", address=");
		stringBuilder.append(this.address);
		stringBuilder.append(", createdAt=");
		stringBuilder.append(this.createdAt);
		stringBuilder.append(", updatedAt=");
		stringBuilder.append(this.updatedAt);
		stringBuilder.append(", v=");
		stringBuilder.append(this.version);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}
}
