/*
 * Opens PreviousOrderDetailsActivity for one previous order, passing the order from the adapter's
 * orderArray as an intent extra keyed by the Tag_Order string.
 */
package app.order.adapter;

import android.content.Intent;
import android.view.View;

import com.sybedex.oriano.R;
import com.sybedex.oriano.order.view.ui.PreviousOrderDetailsActivity;

public final class PreviousOrderClickListener implements View.OnClickListener {

    public final OrderAdapter adapter;

    /**
     * Fixed when the listener is built; the order sent is whatever orderArray holds at this index
     * at click time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, PreviousOrderDetailsActivity.class);
        intent.putExtra(adapter.context.getString(R.string.Tag_Order), adapter.orderArray.get(position));

        adapter.context.startActivity(intent);
    }

    public PreviousOrderClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }
}
