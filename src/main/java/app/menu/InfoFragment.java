/*
 * Shows a shop's details: area, delivery time, open or closed status, minimum order and a fixed
 * delivery fee range. onCreate reads the Shop from the host activity's intent, then onViewCreated
 * fills text views reached through getCachedView. getCachedView memoizes findViewById lookups per
 * id until onDestroyView clears them. When the activity is not English, area and delivery time are
 * passed through LocaleUtils. The host must implement InfoInteractionListener, or onAttach throws.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.res.ResourceIds;
import app.shop.model.Shop;
import app.util.StringUtils;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import java.util.HashMap;

public final class InfoFragment extends Fragment {
    /**
     * Maps a view id to the view found for it. It is created lazily and emptied in onDestroyView
     * so views from an old hierarchy are not reused.
     */
    public HashMap viewCache;
    /**
     * Set in onCreate from the intent. onViewCreated assumes it and its address are non-null.
     */
    public Shop shop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fragment with no activity fails here, before any view is touched.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        TextView deliveryTimeTextView;
        String deliveryTime;
        // The English branch shows city and delivery time as stored. The other branch localizes
        // both with the activity as context.
        if (LocaleUtils.isEnglish(activity)) {
            TextView areaTextView = (TextView)getCachedView(ResourceIds.infoAreaTextView);
            areaTextView.setText((CharSequence)shop.address.city);
            deliveryTimeTextView = (TextView)getCachedView(ResourceIds.infoDeliveryTimeTextView);
            deliveryTime = shop.deliveryTime;
        } else {
            String city = shop.address.city;
            TextView areaTextView = (TextView)getCachedView(ResourceIds.infoAreaTextView);
            FragmentActivity areaActivity = getActivity();
            if (areaActivity == null) {
                throw new NullPointerException();
            }
            // A shop without a city shows no area, as in the English branch.
            areaTextView.setText((CharSequence)(city != null ? LocaleUtils.localizeArea(city, areaActivity) : null));
            deliveryTimeTextView = (TextView)getCachedView(ResourceIds.infoDeliveryTimeTextView);
            String deliveryTimeText = shop.deliveryTime;
            if (deliveryTimeText != null) {
                FragmentActivity timeActivity = getActivity();
                if (timeActivity == null) {
                    throw new NullPointerException();
                }
                deliveryTime = LocaleUtils.localizeDeliveryTime(deliveryTimeText, timeActivity);
            } else {
                deliveryTime = null;
            }
        }

        // A null deliveryTime leaves the row empty.
        deliveryTimeTextView.setText((CharSequence) deliveryTime);
        TextView statusTextView = (TextView)getCachedView(ResourceIds.infoStatusTextView);
        Boolean isOpen = shop.open;
        // A null open flag counts as closed.
        int statusTextResId = isOpen != null && isOpen ? R.string.open : R.string.closed;
        statusTextView.setText((CharSequence)getString(statusTextResId));
        // Without a minimum order this row keeps whatever text the layout gives it.
        if (shop.minimumOrder != null) {
            TextView minimumOrderTextView = (TextView)getCachedView(ResourceIds.infoMinOrderTextView);
            StringBuilder minimumOrderText = StringUtils.newBuilderForText(minimumOrderTextView, "infoMinOrderTextView");
            // e.g. an amount of 5000 becomes "5000 " followed by the syrian_pound string.
            minimumOrderText.append(String.valueOf(shop.minimumOrder.amount));
            minimumOrderText.append(' ');
            minimumOrderText.append(getString(R.string.syrian_pound));
            minimumOrderTextView.setText((CharSequence)minimumOrderText.toString());
        }
        TextView deliveryFeesTextView = (TextView)getCachedView(ResourceIds.infoDeliveryFeeTextView);
        // The range is fixed text and does not depend on the shop.
        deliveryFeesTextView.setText((CharSequence)("800 - 1600 " + getString(R.string.syrian_pound)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        Intent intent = activity.getIntent();
        // The key is the Tag_Shop string resource, so the sender must use the same key. A missing
        // extra leaves shop null.
        Parcelable parcelableExtra = intent.getParcelableExtra(getString(R.string.Tag_Shop));
        shop = ((Shop) parcelableExtra);
    }

    /**
     * Returns null without caching when there is no view hierarchy yet. An id that is not found
     * caches null, so it is looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast listener is not kept. This check only requires the host to implement the
        // interface.
        if (context instanceof InfoInteractionListener) {
            InfoInteractionListener listener = (InfoInteractionListener)context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Interface with no methods that the host activity must implement.
     */
    public interface InfoInteractionListener {
    }
}
