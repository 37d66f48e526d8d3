/*
 * A mutable position in a flattened expandable list, holding a group index, a child index, an
 * index in the flat list and a type of CHILD or GROUP. obtain takes an instance from the static
 * pool when one is there, otherwise it creates one. The fields are reset under the pool's lock,
 * and the requested values are filled in afterwards. equals and hashCode use all four fields.
 */
package expandable.model;

import java.util.ArrayList;

public class ExpandableListPosition {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    /**
     * This pool avoids object allocations for each get call.
     */
    public static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition elp;
        synchronized (pool) {
            if (pool.size() > 0) {
                // Removes the first pooled instance so no two callers receive the same object.
                elp = pool.remove(0);
            } else {
                elp = new ExpandableListPosition();
            }
            elp.groupPos = elp.childPos = elp.flatListPos = elp.type = 0;
        }
        elp.type = type;
        elp.groupPos = groupPos;
        elp.childPos = childPos;
        elp.flatListPos = flatListPos;
        return elp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ExpandableListPosition that = (ExpandableListPosition) other;
        if (groupPos != that.groupPos) return false;
        if (childPos != that.childPos) return false;
        if (flatListPos != that.flatListPos) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Fields combine with the usual factor of 31. For example, group 1, child 0, flat 2, type
        // CHILD gives ((1*31+0)*31+2)*31+1 = 29854.
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "groupPos=" + groupPos +
                ", childPos=" + childPos +
                ", flatListPos=" + flatListPos +
                ", type=" + type +
                '}';
    }
}
