/*
 * Holds the title text and toggle image of one group header row in the expandable menu, looked up
 * by id once when the holder is built.
 */
package app.shop.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybedex.oriano.R;

public final class SectionHeaderViewHolder extends expandable.viewholder.GroupViewHolder {

	public final TextView titleView;
	public final ImageView toggleView;

	public SectionHeaderViewHolder(View itemView) {
		super(itemView);

		titleView = itemView.findViewById(R.id.menuCategoryTextView);
		toggleView = itemView.findViewById(R.id.menuImageViewToggle);
	}

}
