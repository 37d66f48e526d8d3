/*
 * Child row holder that only passes the item view to RecyclerView.ViewHolder.
 */
package expandable.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
