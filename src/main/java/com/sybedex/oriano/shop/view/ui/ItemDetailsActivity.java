/*
 * Shows one menu item built from Item, Shop and CategoryName parcelables in the launch intent. It
 * fills in the name, description and optional note in English or Arabic, the price with the Syrian
 * pound label, and the photo loaded by Glide. Each item option becomes a RadioButton whose id is
 * its list position, and the first one is checked. Option changes go to PriceUpdateListener, the
 * plus and minus images to QuantityClickListener, and the add-to-cart button to
 * AddItemClickListener with item, category name and shop. findCachedView memoizes lookups in
 * viewCache.
 */
package com.sybedex.oriano.shop.view.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.ResourceIds;
import app.menu.item.CategoryName;
import app.menu.item.Item;
import app.menu.item.ItemName;
import app.menu.item.Note;
import app.menu.item.Option;
import app.menu.item.Price;
import app.menu.AddItemClickListener;
import app.menu.PriceUpdateListener;
import app.menu.QuantityClickListener;
import app.shop.model.Description;
import app.shop.model.Shop;
import app.util.StringUtils;

import com.bumptech.glide.request.RequestOptions;

import com.sybedex.oriano.R;

import androidx.appcompat.app.AppCompatActivity;
import app.util.LocaleUtils;

import java.util.Collection;
import java.util.HashMap;

public final class ItemDetailsActivity extends AppCompatActivity {

    /**
     * Filled lazily by findCachedView, with boxed view ids as keys.
     */
    public HashMap viewCache;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_item_details);
        this.setSupportActionBar((Toolbar) this.findCachedView(ResourceIds.itemDetailsToolbar));
        // Both calls dereference the bar without a check, relying on the toolbar set just above.
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // Each extra is read with its string-resource key. item must be present, since its fields
        // are read without a null check below, while shop and categoryName are only passed on to
        // the add-to-cart listener.
        Parcelable extra = this.getIntent().getParcelableExtra(this.getString(R.string.Tag_Item));
        Item item = (Item) extra;
        extra = this.getIntent().getParcelableExtra(this.getString(R.string.Tag_Shop));
        Shop shop = (Shop) extra;
        extra = this.getIntent().getParcelableExtra(this.getString(R.string.Tag_Category_Name));
        CategoryName categoryName = (CategoryName) extra;
        // Locale picks the English or Arabic field of name, description and note. itemName is read
        // without a null check, so it must be set, while a missing description leaves the text
        // null.
        if (LocaleUtils.isEnglish(this)) {
            TextView nameView = (TextView) this.findCachedView(ResourceIds.itemNameTextView);
            ItemName itemName = item.itemName;
            nameView.setText(itemName.english);
            TextView descriptionView = (TextView) this.findCachedView(ResourceIds.foodDescTextView);
            Description description = item.description;
            descriptionView.setText(description != null ? description.englishText : null);
            // The note view is made visible only when a note exists; otherwise it keeps whatever
            // visibility the layout gives it.
            if (item.note != null) {
                TextView noteView = (TextView) this.findCachedView(ResourceIds.itemNoteTextView);
                noteView.setVisibility(View.VISIBLE);
                noteView = (TextView) this.findCachedView(ResourceIds.itemNoteTextView);
                Note note = item.note;
                noteView.setText(note != null ? note.english : null);
            }
        } else {
            TextView nameView = (TextView) this.findCachedView(ResourceIds.itemNameTextView);
            ItemName itemName = item.itemName;
            nameView.setText(itemName.arabic);
            TextView descriptionView = (TextView) this.findCachedView(ResourceIds.foodDescTextView);
            Description description = item.description;
            descriptionView.setText(description != null ? description.arabicText : null);
            if (item.note != null) {
                TextView noteView = (TextView) this.findCachedView(ResourceIds.itemNoteTextView);
                noteView.setVisibility(View.VISIBLE);
                noteView = (TextView) this.findCachedView(ResourceIds.itemNoteTextView);
                Note note = item.note;
                noteView.setText(note != null ? note.arabic : null);
            }
        }


        TextView priceView = (TextView) this.findCachedView(ResourceIds.foodPriceTextView);
        StringBuilder priceBuilder = StringUtils.newBuilderForText(priceView, "foodPriceTextView");
        Price price = item.price;
        // Appends amount, a space and the syrian_pound string to the builder's contents; for an
        // amount of 1500 this adds "1500 " and then the currency text.
        priceView.setText(priceBuilder.append(price != null ? price.amount : null).append(' ').append(this.getString(R.string.syrian_pound)).toString());
        // fitCenter scales the photo to fit inside the view; if loading fails, Glide shows
        // shop_background instead.
        RequestOptions scaleOptions = (new RequestOptions()).fitCenter();
        RequestOptions requestOptions = scaleOptions.error(R.drawable.shop_background);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this).load(item.photo);
        requestBuilder.apply(requestOptions);
        requestBuilder.into((ImageView) this.findCachedView(ResourceIds.itemImageView));
        Collection optionList = (Collection) item.options;

        // With null or empty options the card keeps its layout visibility and no buttons are
        // added. The change listener set after this block is attached either way.
        if (optionList != null && !optionList.isEmpty()) {
            CardView cardView = (CardView) this.findCachedView(ResourceIds.optionsCardView);
            cardView.setVisibility(View.VISIBLE);
            Iterable optionItems = (Iterable) item.options;
            // Counts the position of each option and becomes that option's button id.
            int index = 0;

            for (Object element : optionItems) {
                int nextIndex = index + 1;
                // index goes negative only after int overflow, so this stops ids from wrapping
                // past Integer.MAX_VALUE.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }

                Option option = (Option) element;
                RadioButton radioButton = new RadioButton(this);
                // The id equals the option's position, which check(0) after the loop relies on to
                // select the first option.
                radioButton.setId(index);
                StringBuilder textBuilder;
                String lastPart;
                // English text is the name, four spaces, the amount, a space and the currency.
                // Other locales give the amount, currency, four spaces and then the Arabic name.
                // Example: "Large" priced 500 yields "Large    500 " followed by the currency
                // string.
                if (LocaleUtils.isEnglish(this)) {
                    textBuilder = (new StringBuilder()).append(option.english).append("    ");
                    Price optionPrice = option.price;
                    textBuilder.append(optionPrice != null ? optionPrice.amount : null).append(' ');
                    lastPart = this.getString(R.string.syrian_pound);
                } else {
                    textBuilder = new StringBuilder();
                    Price optionPrice = option.price;
                    textBuilder.append(optionPrice != null ? optionPrice.amount : null).append(' ').append(this.getString(R.string.syrian_pound)).append("    ");
                    lastPart = option.arabic;
                }
                radioButton.setText(textBuilder.append(lastPart).toString());

                ((RadioGroup) this.findCachedView(ResourceIds.optionsRadioGroup)).addView(radioButton);
                index = nextIndex;
            }

            ((RadioGroup) this.findCachedView(ResourceIds.optionsRadioGroup)).check(0);
        }

        ((RadioGroup) this.findCachedView(ResourceIds.optionsRadioGroup)).setOnCheckedChangeListener(new PriceUpdateListener(this, item));
        // The first argument tells the shared listener which button it serves: 0 for plus, 1 for minus.
        ((ImageView) this.findCachedView(ResourceIds.itemQuantityPlus)).setOnClickListener(new QuantityClickListener(0, this));
        ((ImageView) this.findCachedView(ResourceIds.itemQuantityMinus)).setOnClickListener(new QuantityClickListener(1, this));
        ((Button) this.findCachedView(ResourceIds.addToCartButton)).setOnClickListener(new AddItemClickListener(this, item, categoryName, shop));
    }

    /**
     * Same memoized lookup as the add-address screen: a miss calls findViewById and stores the
     * result, and a stored null is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar up arrow closes the screen; every item is still passed to the
        // superclass.
        MenuItem item = menuItem.getItemId() == android.R.id.home ? menuItem : null;
        if (item != null) {
            this.finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
