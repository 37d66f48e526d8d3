/*
 * Reacts when any address row's radio group changes. It clears the row that was checked before, so
 * only one card across the list stays selected. It then stores the chosen address in the shared
 * CartUtils.cartState.requesterAddress. The checked id is the row position set by AddressAdapter,
 * and it is kept in the IntRef that the adapter created for that row.
 */
package app.cart;

import android.widget.RadioGroup;

import app.callback.CartUtils;

import java.io.PrintStream;

import kotlin.jvm.internal.Ref;

public final class AddressCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AddressAdapter adapter;
    public final Ref.IntRef checkedRadioButtonId;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioGroup previousGroup;
        // Only one address row may stay checked: clear the previously used group
        if (!(this.adapter.selectedGroup == null || this.adapter.selectedGroup.getCheckedRadioButtonId() == radioGroup.getCheckedRadioButtonId())) {
            previousGroup = this.adapter.selectedGroup;
            if (previousGroup.getCheckedRadioButtonId() != -1) {
                previousGroup.clearCheck();
            }
        }
        adapter.selectedGroup = radioGroup;
        // Ignores -1, which a cleared group reports, so the row keeps its last real position.
        if (checkedId != -1) {
            this.checkedRadioButtonId.element = checkedId;
        }
        PrintStream printStream = System.out;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CheckedId: ");
        stringBuilder.append(checkedId);
        stringBuilder.append(" checkedRadioButtonId: ");
        stringBuilder.append(this.checkedRadioButtonId.element);
        stringBuilder.append(" userAddress Size: ");
        stringBuilder.append(adapter.addresses != null ? adapter.addresses.size() : null);
        printStream.println(stringBuilder.toString());
        // Ids past the end fall back to the last address. With 3 addresses, an id of 5 selects
        // index 2.
        if (this.checkedRadioButtonId.element <= adapter.addresses.size() - 1) {
            CartUtils.cartState.requesterAddress = adapter.addresses.get(this.checkedRadioButtonId.element);
        } else {
            CartUtils.cartState.requesterAddress = adapter.addresses.get(adapter.addresses.size() - 1);
        }
    }

    public AddressCheckedListener(AddressAdapter adapter, Ref.IntRef checkedRadioButtonId) {
        this.adapter = adapter;
        this.checkedRadioButtonId = checkedRadioButtonId;
    }
}
