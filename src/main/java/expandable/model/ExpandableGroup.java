/*
 * A titled list of Parcelable items that can be written to and rebuilt from a Parcel.
 * writeToParcel writes the title, a presence byte, the list size and, when the list exists, its
 * element class followed by the list. The Parcel constructor must read these fields in exactly
 * that order. getItemCount counts a null list as zero.
 */
package expandable.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T extends Parcelable> implements Parcelable {

    public String title;
    public List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * The reads must mirror writeToParcel field for field, or every later value in the parcel is
     * misread.
     */
    public ExpandableGroup(Parcel in) {
        this.title = in.readString();
        boolean hasList = in.readByte() == 1;
        int listSize = in.readInt();
        if (hasList) {
            // The stored size only presizes the list; readList then appends the elements.
            this.items = new ArrayList<>(listSize);
            // The class written by writeToParcel supplies the class loader that readList uses to
            // rebuild elements.
            Class<T> classOfT = (Class<T>) in.readSerializable();
            in.readList(items, classOfT.getClassLoader());
        } else {
            this.items = null;
        }
    }

    /**
     * @return number of items
     */
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Creator<ExpandableGroup> CREATOR = new Creator<ExpandableGroup>() {
        @Override
        public ExpandableGroup createFromParcel(Parcel in) {
            return new ExpandableGroup(in);
        }

        @Override
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ExpandableGroup{" +
                "title='" + title + '\'' +
                ", items=" + items +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        if (items == null) {
            dest.writeByte((byte) 0);
            // A size is written even for a null list so the reader, which always reads the int,
            // stays aligned.
            dest.writeInt(0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(items.size());
            // An empty list has no element to take the class from; T's bound stands in for it.
            Class<?> classOfT = items.isEmpty() ? Parcelable.class : (items.get(0)).getClass();
            dest.writeSerializable(classOfT);
            dest.writeList(items);
        }
    }
}
