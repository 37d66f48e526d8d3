/*
 * Pairs a list state tracker with its adapter in two public fields and has no behavior of its own.
 */
package expandable.state;

import expandable.adapter.ExpandableAdapter;
import expandable.model.ExpandableListStateTracker;

public class ExpandableAdapterState {
    public ExpandableListStateTracker expandableState;
    public ExpandableAdapter adapter;

    public ExpandableAdapterState(ExpandableListStateTracker expandableState, ExpandableAdapter adapter) {
        this.expandableState = expandableState;
        this.adapter = adapter;
    }

}
