package expandable.adapter;

/**
 * Marker for the listener a GroupViewHolder reports taps to. GroupedRecyclerAdapter implements it.
 */
public interface ExpandCollapseListener {
}
