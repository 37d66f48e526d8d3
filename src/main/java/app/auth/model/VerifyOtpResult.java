/*
 * Holds the verification response: a session token and the signed-in user, filled by Gson from the
 * JSON keys "token" and "user". It can also be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must read and write the same fields in the same order. Equality,
 * hashing and toString all rest on these two fields.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOtpResult implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    @com.google.gson.annotations.SerializedName("token")
    public String token;
    @com.google.gson.annotations.SerializedName("user")
    public User user;

    public static final class Creator implements android.os.Parcelable.Creator {
        public final VerifyOtpResult createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reads the token first, then a presence flag. Only a non-zero flag makes it read
                // a nested user; otherwise the user stays null.
                return new VerifyOtpResult(parcel.readString(), parcel.readInt() != 0 ? (User) User.CREATOR.createFromParcel(parcel) : null);
            } else {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
        }

        public final VerifyOtpResult[] newArray(int size) {
            return new VerifyOtpResult[size];
        }
    }

    public VerifyOtpResult() {
        this.token = null;
        this.user = null;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VerifyOtpResult) {
                VerifyOtpResult verifyOtpResult = (VerifyOtpResult) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two empty results compare
                // equal.
                if (Intrinsics.areEqual(this.token, verifyOtpResult.token) && Intrinsics.areEqual(this.user, verifyOtpResult.user)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String token = this.token;
        // Example: a null token and null user give 0*31+0 = 0. A null field contributes 0, so
        // equal objects always hash alike.
        int result = (token != null ? token.hashCode() : 0) * 31;
        User user = this.user;
        return result + (user != null ? user.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("VerifyOtpResult(token=");
        builder.append(this.token);
        builder.append(", user=");
        builder.append(this.user);
        builder.append(")");
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.token);
            User user = this.user;
            // The 1 or 0 flag lets the reader know whether user data follows. Dropping it would
            // misalign every later read.
            if (user != null) {
                parcel.writeInt(1);
                user.writeToParcel(parcel, 0);
                return;
            }
            parcel.writeInt(0);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public VerifyOtpResult(String token, User user) {
        this.token = token;
        this.user = user;
    }
}
