/*
 * Holds the name, description, price and image views of one child row in the expandable menu. It
 * looks them up by id once, when the holder is built, so later binding reuses them.
 */
package app.shop.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybedex.oriano.R;

public final class ItemViewHolder extends expandable.viewholder.ChildViewHolder {

	public final TextView nameView;
	public final TextView descriptionView;
	public final TextView priceView;
	public final ImageView imageView;

	public ItemViewHolder(View itemView) {
		super(itemView);

		nameView = itemView.findViewById(R.id.menuItemName);
		descriptionView = itemView.findViewById(R.id.menuItemDescription);
		priceView = itemView.findViewById(R.id.menuItemPrice);
		imageView = itemView.findViewById(R.id.menuItemImage);
	}

}
