/*
 * Holds one state and its list of areas, mapped from the JSON keys state and area, with value
 * equality and Parcelable support. writeToParcel and the nested creator share one layout: an int
 * flag for whether state is present, the state's fields, then a flag for areas, a count and each
 * area in order. Reading delegates to State.CREATOR and Area.CREATOR, so the field order of those
 * classes is part of this format too.
 */
package app.locations.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Region implements Parcelable {

    @SerializedName("area")
    public final List<Area> areas;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        State value = this.state;
        if (value != null) {
            // The 1 or 0 flag lets the reader restore a null state instead of reading two strings
            // that were never written.
            parcel.writeInt(1);
            this.state.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        List list = this.areas;
        if (list != null) {
            parcel.writeInt(1);
            // The count comes before the elements because the creator needs it to know how many
            // areas to read; two areas write 1, 2, then two name pairs.
            parcel.writeInt(this.areas.size());

            for (Object o : (Iterable) list) {
                ((Area) o).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public Region(State state, List<Area> areas) {
        this.state = state;
        this.areas = areas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("state")
    public final State state;

    public static final Parcelable.Creator CREATOR = new Creator();

    public Region() {
        // A region made here has null state and areas, so it parcels as just two 0 flags and
        // hashes to 0.
        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Region) {
                Region region = (Region) other;
                if (Objects.equals(this.state, region.state) && Objects.equals(this.areas, region.areas)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        State currentState = this.state;
        int stateHash;
        if (currentState != null) {
            stateHash = currentState.hashCode();
        } else {
            stateHash = 0;
        }

        List currentAreas = this.areas;
        int areasHash;
        if (currentAreas != null) {
            areasHash = currentAreas.hashCode();
        } else {
            areasHash = 0;
        }

        // Combines the state and list hashes with multiplier 31; the list hash depends on each
        // Area's hashCode, so regions that are equal under equals get equal hashes.
        return stateHash * 31 + areasHash;
    }

    @Override
    public String toString() {
        return StringUtils.startBuilder("Region(state=").append(this.state).append(", area=").append(this.areas).append(")").toString();
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // A nonzero flag means State fields follow, in the order State.writeToParcel wrote
            // them.
            State state = in.readInt() != 0 ? (State) State.CREATOR.createFromParcel(in) : null;
            ArrayList areas = null;
            if (in.readInt() != 0) {
                int count = in.readInt();

                areas = new ArrayList(count);

                // Counts down to zero, reading one area per pass; a written count of 0 restores an
                // empty list rather than null.
                while (count != 0) {
                    areas.add(Area.CREATOR.createFromParcel(in));
                    --count;
                }

            }

            return new Region(state, areas);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Region[size];
        }
    }
}
