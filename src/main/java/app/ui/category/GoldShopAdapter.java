/*
 * Binds a list of shops to RecyclerView cards that show a localized name and description, a cover
 * photo and a closed notice. onCreateViewHolder inflates the card layout, and the holder caches
 * its four views. onBindViewHolder fills those views from the shop at the position and attaches a
 * ShopClickListener. That listener reaches back through the holder to this adapter's context to
 * open the shop details. The list passed to the constructor is kept by reference, so it is read
 * directly each time the adapter counts or binds items.
 */
package app.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.model.Shop;
import app.shop.model.ShopName;
import app.util.LocaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybedex.oriano.R;

import java.util.ArrayList;

public final class GoldShopAdapter extends RecyclerView.Adapter<GoldShopAdapter.GoldShopViewHolder> {
    public final Context context;
    /**
     * Same list object the caller passed in; every position handed to onBindViewHolder must be a
     * valid index into it.
     */
    public final ArrayList<Shop> goldShopList;

    public final class GoldShopViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView descriptionView;
        public final ImageView coverPhotoView;
        public final ImageView closedNoticeView;

        public GoldShopViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.goldShopName);
            descriptionView = itemView.findViewById(R.id.goldShopDescription);
            coverPhotoView = itemView.findViewById(R.id.goldShopCoverPhoto);
            closedNoticeView = itemView.findViewById(R.id.closedNoticeImageView);
        }

        /**
         * Gives the click listener, which holds only the holder, a way to reach the outer adapter
         * and its context. This works because the holder is an inner class rather than a static
         * one.
         */
        GoldShopAdapter getAdapter() {
            return GoldShopAdapter.this;
        }
    }

    @Override
    public GoldShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so that the layout params of the card resolve against it.
        View view = inflater.inflate(R.layout.gold_shop_card, parent, false);
        return new GoldShopViewHolder(
            view
        );
    }

    @Override
    public void onBindViewHolder(GoldShopViewHolder holder, int position) {
        Shop shop = goldShopList.get(position);
        // The locale selects the English or Arabic name and description. A shop without a ShopName
        // throws. A null description clears the text.
        if (LocaleUtils.isEnglish(context)) {
            ShopName shopName = shop.shopName;
            if (shopName == null) {
                throw new NullPointerException();
            }
            holder.nameView.setText(shopName.englishName);
            holder.descriptionView.setText(shop.description != null ? shop.description.englishText : null);
        } else {
            ShopName shopName = shop.shopName;
            if (shopName == null) {
                throw new NullPointerException();
            }
            holder.nameView.setText(shopName.arabicName);
            holder.descriptionView.setText(shop.description != null ? shop.description.arabicText : null);
        }

        // A null open flag counts as closed. The Arabic notice image is set only for non-English;
        // otherwise the image from the layout stays. An open shop hides the notice that a recycled
        // holder may still show.
        if (shop.open == null || !shop.open) {
            if (!LocaleUtils.isEnglish(context)) holder.closedNoticeView.setImageResource(R.drawable.sorry_we_are_closed_ar);
            holder.closedNoticeView.setVisibility(View.VISIBLE);
        } else {
            holder.closedNoticeView.setVisibility(View.GONE);
        }
        // The shop background shows while the cover loads and stays if loading fails. centerCrop
        // scales the photo to fill the view and trims the overflow.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.shop_background).error(R.drawable.shop_background);
        Glide.with(context).load(shop.coverPhoto).apply(requestOptions).into(holder.coverPhotoView);
        // A new listener is set on every bind and replaces the one from the holder's previous
        // shop, so a recycled card opens the shop it now shows.
        holder.itemView.setOnClickListener(new ShopClickListener(holder, shop));
    }

    @Override
    public int getItemCount() {
        return goldShopList.size();
    }

    public GoldShopAdapter(Context context, ArrayList<Shop> goldShopList) {
        this.context = context;
        this.goldShopList = goldShopList;
    }
}
