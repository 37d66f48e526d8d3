/*
 * Binds each saved address of the list it is given into a checkout card with its own radio group,
 * so the user can pick one delivery address. onCreateViewHolder inflates the card and
 * AddressViewHolder looks up its views once. onBindViewHolder fills the texts and gives every row
 * a fresh AddressCheckedListener. It also sets the row's radio button id to the row position,
 * which the listener later uses as an index into this same list. The adapter's selectedGroup field
 * is shared by all rows' listeners, and they use it to keep a single row checked.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.model.UserAddress;
import app.util.StringUtils;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Radio group of the row the user touched most recently; null until the first check change.
     * Listeners read it to clear the earlier row and then overwrite it.
     */
    public RadioGroup selectedGroup;
    /**
     * Held by reference, not copied: the owning fragment clears and refills this same list, then
     * calls notifyDataSetChanged.
     */
    public final ArrayList<UserAddress> addresses;
    public final Context context;


    public AddressAdapter(Context context, ArrayList<UserAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final AddressViewHolder holder = (AddressViewHolder) viewHolder;
        // Checked id shared with the listener of this row's radio group
        Ref.IntRef checkedRadioButtonId = new Ref.IntRef();
        checkedRadioButtonId.element = 0;

        holder.addressRadioGroup.setOnCheckedChangeListener(new AddressCheckedListener(this, checkedRadioButtonId));
        UserAddress userAddress = addresses != null ? addresses.get(position) : null;
        // The id is the adapter position, so checking row 2 reports checkedId 2 and selects
        // addresses.get(2).
        holder.addressRadioButton.setId(position);
        holder.addressTitle.setText(userAddress != null ? userAddress.name : null);
        // English shows the stored state and city as they are; other locales translate them first.
        if (LocaleUtils.isEnglish(this.context)) {
            StringBuilder builder = new StringBuilder();
            builder.append(userAddress != null ? userAddress.state : null).append(", ");
            StringUtils.appendAndSetText(builder, userAddress != null ? userAddress.city : null, holder.addressStateArea);
        } else {
            // Map the stored state and area values to their displayed names
            StringBuilder builder = new StringBuilder();
            String[] stateArray = this.context.getResources().getStringArray(R.array.state);
            String[] dbStateArray = this.context.getResources().getStringArray(R.array.database_state);

            // database_state and state are parallel arrays. The index of the stored value in the
            // first array picks the displayed name from the second, so the stored state must
            // appear in database_state.
            builder.append(stateArray[ArraysKt.indexOf(dbStateArray, userAddress.state)]).append(", ");

            String[] areaArray = this.context.getResources().getStringArray(R.array.area);
            String[] databaseAreaArray = this.context.getResources().getStringArray(R.array.database_area);

            // City uses the same parallel lookup: its index in database_area picks the label from
            // area.
            StringUtils.appendAndSetText(builder, areaArray[ArraysKt.indexOf(databaseAreaArray, userAddress.city)], holder.addressStateArea);
        }

        // Starts with the street alone. Each later block rebuilds the line from the street, so the
        // last block that runs decides the final text.
        holder.addressStreetBuilding.setText(userAddress.street);

        if (userAddress.building != null && !userAddress.building.equals("")) {
            StringBuilder streetBuilder = new StringBuilder();
            streetBuilder.append(userAddress.street);
            streetBuilder.append(", ");
            StringUtils.appendAndSetText(streetBuilder, userAddress.building, holder.addressStreetBuilding);
        }

        // This block repeats street and building itself, so street "Main", building "B2", floor
        // "3" gives "Main, B2, 3" and replaces the text the building block set.
        if (userAddress.floor != null && !userAddress.floor.equals("")) {
            StringBuilder floorBuilder = new StringBuilder();
            floorBuilder.append(userAddress.street);
            floorBuilder.append(", ");
            if (userAddress.building != null && !userAddress.building.equals("")) {
                floorBuilder.append(userAddress.building);
                floorBuilder.append(", ");
            }
            StringUtils.appendAndSetText(floorBuilder, userAddress.floor, holder.addressStreetBuilding);
        }

        // Other details are shown only when they are non-empty; otherwise the view is collapsed so
        // a recycled row shows no old text.
        if (userAddress.otherDetails != null && !userAddress.otherDetails.equals("")) {
            holder.addressOther.setText(userAddress.otherDetails);
            holder.addressOther.setVisibility(View.VISIBLE);
        } else {
            holder.addressOther.setVisibility(View.GONE);
        }

        if (userAddress.mobileNumber != null) {
            // The stored mobile number is shown with a leading "0".
            StringBuilder mobileBuilder = StringUtils.startBuilder("0");
            StringUtils.appendAndSetText(mobileBuilder, userAddress.mobileNumber, holder.addressMobileNumber);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous address's number.
            holder.addressMobileNumber.setText(null);
        }
        holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_address_checkout_card, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null list and an empty one.
        return (addresses == null || addresses.isEmpty()) ? 0 : addresses.size();
    }

    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        public final RadioGroup addressRadioGroup;
        public final RadioButton addressRadioButton;
        public final TextView addressTitle;
        public final TextView addressStateArea;
        public final TextView addressStreetBuilding;
        public final TextView addressOther;
        public final TextView addressMobileNumber;

        public AddressViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.addressRadioGroup);
            addressRadioGroup = (RadioGroup) findViewById;
            View findViewById2 = view.findViewById(R.id.addressRadioButton);
            addressRadioButton = (RadioButton) findViewById2;
            View findViewById3 = view.findViewById(R.id.addressTitle);
            addressTitle = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.addressStateArea);
            addressStateArea = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.addressStreetBuilding);
            addressStreetBuilding = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.addressOther);
            addressOther = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.addressMobileNumber);
            addressMobileNumber = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.addressEditImageView);
            ImageView addressEditImageView = (ImageView) findViewById8;

        }
    }

}
