/*
 * Shows the shop's name as the collapsing toolbar title only while the app bar is fully collapsed,
 * and clears it once the bar starts to expand again. The total scroll range is read from the app
 * bar on the first offset callback and reused for every later one. isTitleShown records whether a
 * title is currently set, so the title is cleared only once per expand and not on every offset
 * change.
 */
package app.menu;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;

import app.res.ResourceIds;
import app.shop.model.Shop;
import app.shop.model.ShopName;

import app.util.LocaleUtils;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ShopDetailsActivity activity;
    public boolean isTitleShown;
    public final Shop shop;
    /**
     * -1 marks the range as not yet read. The first onOffsetChanged replaces it with
     * getTotalScrollRange, and it is never read again after that.
     */
    public int scrollRange = -1;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }
        boolean showTitle;
        // The shop name is shown only while the toolbar is fully collapsed
        if (this.scrollRange + verticalOffset == 0) {
            CollapsingToolbarLayout collapsingToolbarLayout;
            String title;
            // When LocaleUtils.isEnglish returns true the English name is shown, otherwise the
            // Arabic one.
            if (LocaleUtils.isEnglish(this.activity)) {
                collapsingToolbarLayout = (CollapsingToolbarLayout) this.activity.findCachedView(ResourceIds.collapsingToolbar);
                ShopName shopName = this.shop.shopName;
                title = shopName.englishName;
            } else {
                collapsingToolbarLayout = (CollapsingToolbarLayout) this.activity.findCachedView(ResourceIds.collapsingToolbar);
                ShopName shopName = this.shop.shopName;
                title = shopName.arabicName;
            }
            collapsingToolbarLayout.setTitle(title);
            showTitle = true;
        } else {
            // Skips repeated setTitle("") calls while the bar is partly or fully expanded and no
            // title is showing.
            if (!this.isTitleShown) {
                return;
            }
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.activity.findCachedView(ResourceIds.collapsingToolbar);
            collapsingToolbarLayout.setTitle("");
            showTitle = false;
        }
        this.isTitleShown = showTitle;
    }

    public AppBarOffsetListener(ShopDetailsActivity shopDetailsActivity, Shop shop) {
        this.activity = shopDetailsActivity;
        this.shop = shop;
    }
}
