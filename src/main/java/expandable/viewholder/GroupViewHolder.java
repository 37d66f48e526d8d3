/*
 * Base holder for group header rows that makes the whole item view clickable. A click asks the
 * listener, cast to GroupedRecyclerAdapter, to toggle the group at this holder's adapter position.
 * It then sets the arrow icon, casting this holder to SectionHeaderViewHolder. Both casts must
 * hold at runtime. With no listener set, a click does nothing.
 */
package expandable.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.menu.SectionHeaderViewHolder;

import com.sybedex.oriano.R;

import expandable.state.GroupedRecyclerAdapter;
import expandable.adapter.ExpandCollapseListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ExpandCollapseListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = getAdapterPosition();
            // A true result shows the down arrow and false shows the up arrow.
            boolean wasExpanded = ((GroupedRecyclerAdapter) listener).toggleGroup(position);
            if (wasExpanded)
                ((SectionHeaderViewHolder) this).toggleView.setImageResource(R.drawable.ic_arrow_down);
            else
                ((SectionHeaderViewHolder) this).toggleView.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
