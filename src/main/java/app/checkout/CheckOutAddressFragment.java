/*
 * Lists the signed-in user's saved addresses on the checkout step, using AddressAdapter inside a
 * RecyclerView. onViewCreated reads the user from preferences and creates the adapter around that
 * user's address list. onResume runs after it and refills the same list from a fresh read of
 * preferences, so addresses added in AddAddressActivity appear when the user comes back. The
 * add-address text opens that activity with the user's identifier. Views are looked up through a
 * per-fragment id cache that is emptied when the view is destroyed.
 */
package app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.model.UserAddress;
import app.auth.model.User;
import app.cart.AddressAdapter;
import app.res.ResourceIds;

import com.sybedex.oriano.R;
import com.sybedex.oriano.profile.view.ui.AddAddressActivity;

import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple [Fragment] subclass.
 */
public final class CheckOutAddressFragment extends Fragment {
    public AddressAdapter adapter;
    public User user;
    /**
     * Maps view ids to views found in the current layout; it is created lazily and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_check_out_address, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = viewCache;
        if (map != null) {
            // Cached views belong to the destroyed layout and must not be returned after the view
            // is recreated.
            map.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before refilling, so repeated resumes do not duplicate entries.
        // Clearing in place keeps the adapter's reference valid.
        user.address.clear();
        ArrayList<UserAddress> addresses = user.address;
        FragmentActivity activity = getActivity();
        User savedUser = PreferenceUtils.getUserData(activity);
        addresses.addAll(savedUser.address);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        FragmentActivity activity = this.getActivity();
        user = PreferenceUtils.getUserData(activity);
        RecyclerView userAddressRecyclerView = (RecyclerView) findCachedViewById(ResourceIds.userAddressRecyclerView);
        FragmentActivity userActivity = getActivity();
        userAddressRecyclerView.setLayoutManager(new LinearLayoutManager(userActivity));
        FragmentActivity fragmentActivity = getActivity();
        ArrayList<UserAddress> addressList = user.address;
        adapter = new AddressAdapter(fragmentActivity, addressList);
        userAddressRecyclerView = ((RecyclerView) findCachedViewById(ResourceIds.userAddressRecyclerView));
        AddressAdapter addressAdapter = adapter;
        userAddressRecyclerView.setAdapter(addressAdapter);
        ((TextView) findCachedViewById(ResourceIds.addAddressTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(CheckOutAddressFragment.this.getActivity(), AddAddressActivity.class);
                String userIdTag = CheckOutAddressFragment.this.getString(R.string.Tag_User_Id);
                // The extra key comes from the Tag_User_Id string resource.
                intent.putExtra(userIdTag, CheckOutAddressFragment.this.user.identifier);
                CheckOutAddressFragment.this.startActivity(intent);
            }
        });
    }

    // Finds a view of this fragment's layout and caches it by id
    public View findCachedViewById(int id) {
        // Returns null when the fragment has no view yet. A null lookup result is stored but
        // retried on the next call, because a null entry counts as missing.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;

    }


}
