/*
 * Holds a pair of strings bound to the JSON keys "ar" and "en". It writes them to a Parcel as two
 * strings, and NoteCreator reads them back in the same order to rebuild an equal Note.
 */
package app.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

import java.util.Objects;

public final class Note implements Parcelable {

    @SerializedName("ar")
    public String arabic = null;
    @SerializedName("en")
    public String english = null;

    @Override
    public String toString() {
        // Builds Note(ar=..., en=...); null values print as "null".
        return StringUtils.appendTwo(
                StringUtils.startBuilder("Note(ar=")
                        .append(arabic)
                        .append(", en="),
                english,
                ")");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Note)) {
            return false;
        }
        
        Note item = (Note) other;

        // Equal only when both strings match, with two nulls counting as equal.
        return
        Objects.equals(arabic, item.arabic) &&
        Objects.equals(english, item.english);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same fields as equals, with 0 standing in for null, so equal Notes hash alike.
        result = 31*result + (arabic != null ? arabic.hashCode() : 0);
        result = 31*result + (english != null ? english.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString records null itself, so no presence flag is needed.
        parcel.writeString(arabic);
        parcel.writeString(english);
    }

    public Note(String arabic, String english) {
        this.arabic = arabic;
        this.english = english;
    }

    public Note() {
        this(null, null);
    }

    

    public static final Creator CREATOR = new NoteCreator();

    public static final class NoteCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the reads fill arabic then english in the order
            // they were written.
            return new Note(parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new Note[i];
        }
        
    }

    
}
