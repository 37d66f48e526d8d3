/*
 * Shows shops as cards in a RecyclerView. onCreateViewHolder inflates shop_card and ShopViewHolder
 * finds its views once. onBindViewHolder then fills the views from the Shop at the given position
 * and attaches a ShopClickListener that opens the shop's details. Texts switch between English and
 * Arabic fields by the check in LocaleUtils, and the closed note, minimum order and delivery time
 * each depend on their own conditions. The adapter holds the list it was given, not a copy, so
 * changes to that list appear only after RecyclerView is notified.
 */
package app.shop.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.model.Shop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {

	public final Context context;
	public final ArrayList<Shop> shops;

	public ShopListAdapter(Context context, ArrayList<Shop> shopList) {
		// Runs only when shopList is null, and checkNotNullParameter then throws naming
		// "shopList".
		if (shopList == null) Intrinsics.checkNotNullParameter(shopList, "shopList");

		this.context = context;
		shops = shopList;
	}

	/**
	 * position indexes shops directly, so it must stay below shops.size(), which getItemCount() reports.
	 */
	@Override
	public final void onBindViewHolder(ShopViewHolder holder, int position) {
		if (holder == null) Intrinsics.checkNotNullParameter(holder, "holder");

		Shop shop = shops.get(position);

		// English texts; otherwise the Arabic ones and the area name looked up from the database name
		if (LocaleUtils.isEnglish(holder.adapter.context)) {
			// shopName and address are read without checks, so both must be present. description
			// may be null, and then the view gets null text and shows nothing.
			holder.nameView.setText(shop.shopName.englishName);
			holder.descriptionView.setText(shop.description != null ? shop.description.englishText : null);
			holder.locationView.setText(shop.address.city);

			 String deliveryTime;
			 if ((deliveryTime = shop.deliveryTime) != null)
				 holder.deliveryTimeView.setText(deliveryTime);
		} else {
			holder.nameView.setText(shop.shopName.arabicName);
			holder.descriptionView.setText(shop.description != null ? shop.description.arabicText : null);
			// The position found in database_area is used to index area, so both arrays must list
			// the same areas in the same order. A shop without a city shows no location.
			String[] areaList = holder.adapter.context.getResources().getStringArray(R.array.area);
			String[] databaseAreaList = holder.adapter.context.getResources().getStringArray(R.array.database_area);
			// ArraysKt.indexOf returns the first matching position. For example, a city listed
			// third in database_area shows the third entry of area.
			String locationString = shop.address.city != null ? areaList[ArraysKt.indexOf(databaseAreaList, shop.address.city)] : null;
			holder.locationView.setText(locationString);

			 String deliveryTime;
			 if ((deliveryTime = shop.deliveryTime) != null) {
				 // On this path the raw time goes through LocaleUtils.localizeDeliveryTime, while
				 // the English path shows it unchanged.
				 holder.deliveryTimeView.setText(LocaleUtils.localizeDeliveryTime(deliveryTime, holder.adapter.context));
			 }
		}

		// Only an explicit true hides the note; a null open value counts as closed, so such a shop
		// still shows the note.
		if (shop.open != null && shop.open) {
			holder.closedNoteView.setVisibility(View.GONE);
		} else {
			if (!LocaleUtils.isEnglish(holder.adapter.context)) {
				// Only the non-English case sets an image here; in English the note keeps the
				// image the view already has.
				holder.closedNoteView.setImageResource(R.drawable.sorry_we_are_closed_ar);
			}
			holder.closedNoteView.setVisibility(View.VISIBLE);
		}

		if (shop.minimumOrder != null)
			holder.minOrderView.setText(shop.minimumOrder.amount + " " + holder.adapter.context.getString(R.string.syrian_pound));

		// Glide loads coverPhoto into the cover view with a center crop, showing shop_background
		// while loading and when the load fails.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(R.drawable.shop_background)
				.error(R.drawable.shop_background);
		RequestBuilder<Drawable> requestBuilder = Glide.with(holder.adapter.context).load(shop.coverPhoto);
		requestBuilder.apply(options);
		requestBuilder.into(holder.coverView);
		// A new listener on each bind ties the click to this shop, because the same holder is
		// reused for other positions.
		holder.itemView.setOnClickListener(new ShopClickListener(holder, shop));
	}

	@Override
	public final ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (parent == null) Intrinsics.checkNotNullParameter(parent, "parent");

		// Inflates with parent so the card gets its layout params, but with attachToRoot false,
		// because RecyclerView attaches the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.shop_card, parent, false);

		return new ShopViewHolder(view);
	}

	@Override
	public final int getItemCount() {
		// The count comes from the shared list each time, so the positions passed to
		// onBindViewHolder follow its current size.
		return shops.size();
	}

	/**
	 * A non-static inner class, so each holder reaches its adapter, and through it the context
	 * used by binding and by ShopClickListener.
	 */
	public final class ShopViewHolder extends RecyclerView.ViewHolder {

		/* The adapter this holder belongs to. */
		final ShopListAdapter adapter = ShopListAdapter.this;

		public final TextView nameView;
		public final TextView descriptionView;
		public final ImageView coverView;
		public final ImageView closedNoteView;
		public final TextView minOrderView;
		public final TextView locationView;
		public final TextView deliveryTimeView;

		public ShopViewHolder(View itemView) {
			super(itemView);

			nameView = itemView.findViewById(R.id.shopName);
			descriptionView = itemView.findViewById(R.id.shopDescription);
			minOrderView = itemView.findViewById(R.id.shopMinOrderPrice);
			locationView = itemView.findViewById(R.id.shopLocation);
			deliveryTimeView = itemView.findViewById(R.id.shopDeliveryTime);
			coverView = itemView.findViewById(R.id.shopCoverPhoto);
			closedNoteView = itemView.findViewById(R.id.shopClosedNote);
		}

	}

}
