/*
 * Shows four fixed shop categories as cards, each with a title, a shop count and an icon. The
 * constructor wraps each supplied list in a ShopSection in the order restaurant, dessert, grocery,
 * butcher, and that order decides each category's position. onBindViewHolder reads a section back
 * to fill its card and attaches a CategoryOpenListener built from this adapter and the position.
 * The sections keep the caller's lists, so each count reflects the list size at bind time.
 */
package app.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.ShopSection;
import app.shop.model.Shop;

import com.bumptech.glide.Glide;
import com.sybedex.oriano.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.CategoryViewHolder> {
    public final Context context;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView countView;
        public final ImageView imageView;
        public final CardView cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_food_category_name);
            countView = itemView.findViewById(R.id.item_food_category_count);
            imageView = itemView.findViewById(R.id.item_food_category_image);
            cardView = itemView.findViewById(R.id.categoryCardView);
        }
    }

    /**
     * The constructor fills this with four sections, and getItemCount reports its size.
     */
    public final ArrayList<ShopSection> categories = new ArrayList<>();

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.shop_category_card, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ShopSection category = categories.get(position);
        holder.nameView.setText(category.title);
        // The section's own context supplies the suffix strings, not the adapter's context.
        String suffix = category.context.getString(R.string.shops);
        // the restaurant category counts restaurants instead of shops
        if (StringsKt.equals(category.title, category.context.getString(R.string.restaurant_and_snack), false)) {
            suffix = category.context.getString(R.string.restaurants);
        }
        // The count is the list size, a space, then the suffix. For example, a grocery section
        // holding 3 shops shows 3 followed by the shops string.
        holder.countView.setText(category.shops.size() + " " + suffix);
        // iconResId is a drawable resource id, so Glide loads a local drawable here rather than a
        // remote image.
        Glide.with(context).load(category.iconResId).into(holder.imageView);
        // Captures this adapter and the position at bind time, not the section itself.
        holder.cardView.setOnClickListener(new CategoryOpenListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public ShopCategoryAdapter(
        Context context,
        ArrayList<Shop> restaurantList,
        ArrayList<Shop> dessertShopList,
        ArrayList<Shop> groceryShopList,
        ArrayList<Shop> butcherShopList
    ) {
        this.context = context;
        // The restaurant title comes from the same string resource that onBindViewHolder compares
        // against. Changing one without the other makes the restaurant card use the shops suffix.
        categories.add(
            new ShopSection(
                context,
                context.getString(R.string.restaurant_and_snack),
                restaurantList,
                R.drawable.ic_restaurant
            )
        );
        categories.add(
            new ShopSection(
                context,
                context.getString(R.string.dessert_shop),
                dessertShopList,
                R.drawable.ic_dessert_shop
            )
        );
        categories.add(
            new ShopSection(
                context,
                context.getString(R.string.grocery_shop),
                groceryShopList,
                R.drawable.ic_grocery
            )
        );
        categories.add(
            new ShopSection(
                context,
                context.getString(R.string.butcher_shop),
                butcherShopList,
                R.drawable.ic_butcher
            )
        );
    }
}
