package expandable.adapter;

/**
 * Marker for the adapter held by ExpandableAdapterState. GroupedRecyclerAdapter implements it.
 */
public interface ExpandableAdapter {
}
