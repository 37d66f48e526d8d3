/*
 * When an option radio button is checked, updates an item's displayed price from the matching
 * entry in item.options. The activity supplies the cached price view and the currency string.
 */
package app.menu;

import android.widget.RadioGroup;
import android.widget.TextView;

import app.menu.item.Item;
import app.menu.item.Option;
import app.menu.item.Price;
import app.res.ResourceIds;
import app.util.StringUtils;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ItemDetailsActivity;

import java.util.List;

public final class PriceUpdateListener implements RadioGroup.OnCheckedChangeListener {
    public final Item item;
    public final ItemDetailsActivity activity;


    @Override
    public final void onCheckedChanged(RadioGroup group, int index) {
        TextView foodPriceTextView = (TextView) this.activity.findCachedView(ResourceIds.foodPriceTextView);
        StringBuilder foodPriceText = StringUtils.newBuilderForText(foodPriceTextView, "foodPriceTextView");
        List<Option> options = this.item.options;
        if (options == null) {
            throw new NullPointerException();
        }
        Price price = options.get(index).price;
        if (price == null) {
            throw new NullPointerException();
        } else {
            // e.g. a price of 2500 shows as "2500 " followed by the syrian_pound string.
            foodPriceText.append(price.amount);
            foodPriceText.append(' ');
            foodPriceText.append(this.activity.getString(R.string.syrian_pound));
            foodPriceTextView.setText((CharSequence) foodPriceText.toString());
        }

    }

    public PriceUpdateListener(ItemDetailsActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }
}
