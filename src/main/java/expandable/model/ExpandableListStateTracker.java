/*
 * Holds one expanded flag per group, all cleared at construction. It turns a flat list position
 * into a group or child position by walking the groups and subtracting the rows each one shows.
 */
package expandable.model;

import java.util.List;

public class ExpandableListStateTracker {

    public boolean[] expandedFlags;
    public List<? extends ExpandableGroup> groups;

    public ExpandableListStateTracker(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedFlags = new boolean[groups.size()];

        // collapse the groups
        for (int i = 0; i < groups.size(); i++) {
            expandedFlags[i] = false;
        }
    }

    /**
     * For example, take groups of 2 and 3 items with only group 0 expanded, so the visible counts
     * are 3 and 1. Flat 2 gives child 1 of group 0. Flat 3 gives group 1, since 3 minus 3 leaves
     * 0. A position past the last row throws.
     */
    public ExpandableListPosition getExpandableListPosition(int flatPos) {
        int leftOver = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int visibleCount = getVisibleCount(i);
            if (leftOver == 0) {
                return ExpandableListPosition.obtain(ExpandableListPosition.GROUP, i, -1, flatPos);
            } else if (leftOver < visibleCount) {
                return ExpandableListPosition.obtain(ExpandableListPosition.CHILD, i, leftOver - 1, flatPos);
            } else {
                leftOver -= visibleCount;
            }
        }
        throw new RuntimeException("Unknown state");
    }

    public final int getVisibleCount(int groupPos) {
        // An expanded group shows its header plus every item; a collapsed one shows only its
        // header.
        return expandedFlags[groupPos] ? groups.get(groupPos).getItemCount() + 1 : 1;
    }

}
