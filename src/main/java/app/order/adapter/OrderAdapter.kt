/*
 * Shows a list of past orders as cards in a RecyclerView. onCreateViewHolder inflates one card per
 * row, and onBindViewHolder fills it from the order at that index in orderArray: creation date and
 * time, a colored status label, a total of cart costs plus delivery, the requester's name and a
 * phone number. Each bound card passes this adapter and its position to
 * PreviousOrderClickListener.
 */
package app.order.adapter

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.order.model.Order
import app.util.StringUtils
import com.sybedex.oriano.R
import java.text.SimpleDateFormat

class OrderAdapter(@JvmField val context: Context, // List of Orders
        @JvmField val orderArray: List<Order>) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    /**
     * The six text views are looked up by id on every bind, because the view holder keeps no
     * references to them.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val dateTextView = holder.itemView.findViewById<View>(R.id.orderListDateTextView) as TextView
        val timeTextView = holder.itemView.findViewById<View>(R.id.orderListTimeTextView) as TextView
        val statusTextView = holder.itemView.findViewById<View>(R.id.orderListStatusTextView) as TextView
        val totalTextView = holder.itemView.findViewById<View>(R.id.orderListTotalTextView) as TextView
        val requesterNameTextView = holder.itemView.findViewById<View>(R.id.orderListRequesterNameTextView) as TextView
        val requesterTelephoneNumberTextView = holder.itemView.findViewById<View>(R.id.orderListRequesterMobileNumberTextView) as TextView

        // The date follows the user's locale and date settings, while the time uses a fixed
        // 12-hour pattern with a marker, so 14:05 shows as "02:05 PM" under an English default
        // locale. createdAt must be non-null.
        val dateFormat = DateFormat.getDateFormat(context)
        val date = dateFormat.format(orderArray[position].createdAt!!)
        dateTextView.text = date

        val timeFormat = SimpleDateFormat("hh:mm aa")
        val time = timeFormat.format(orderArray[position].createdAt!!)
        timeTextView.text = time

        // The status must exactly equal one of the tag strings from resources. The first match
        // sets the label and color, and any other value shows as delivered in black.
        val status = orderArray[position].status!!
        when (status) {
            context.getString(R.string.Tag_Accepted) -> {
                statusTextView.text = context.getString(R.string.accepted)
                statusTextView.setTextColor(Color.GREEN)
            }
            context.getString(R.string.Tag_Unread) -> {
                statusTextView.text = context.getString(R.string.unread)
                statusTextView.setTextColor(Color.RED)
            }
            context.getString(R.string.Tag_Rejected) -> {
                statusTextView.text = context.getString(R.string.rejected)
                statusTextView.setTextColor(Color.RED)
            }
            context.getString(R.string.Tag_Packaging) -> {
                statusTextView.text = context.getString(R.string.packaging)
                statusTextView.setTextColor(Color.GREEN)
            }
            context.getString(R.string.Tag_Delivering) -> {
                statusTextView.text = context.getString(R.string.delivering)
                statusTextView.setTextColor(Color.GRAY)
            }
            else -> {
                statusTextView.text = context.getString(R.string.delivered)
                statusTextView.setTextColor(Color.BLACK)
            }
        }

        // Price times quantity is summed over the cart. Items at 100 x 2 and 50 x 1 give 250, and
        // with delivery charges of 300 the view shows "550" followed by the currency string. A
        // missing cart adds nothing, but each listed item needs a quantity and a price amount.
        var totalAmount = 0
        val cartItemList = orderArray[position].cartItems
        if (cartItemList != null) {
            for (cartItem in cartItemList) {
                val amount = cartItem.quantity?.let { cartItem.price!!.amount!! * it }!!
                totalAmount += amount
            }
        }
        totalTextView.text = (orderArray[position].deliveryCharges!! + totalAmount).toString() +
                " " +
                context.getString(R.string.syrian_pound)

        requesterNameTextView.text = orderArray[position].requesterName
        // The builder starts with "0" and is handed to StringUtils.appendAndSetText together with
        // the address's mobile number and the target view.
        val requesterTelephoneNumber = StringBuilder()
        requesterTelephoneNumber.append("0")
        StringUtils.appendAndSetText(requesterTelephoneNumber, orderArray[position].requesterAddress!!.mobileNumber,
                requesterTelephoneNumberTextView)
        // The position is fixed at bind time.
        holder.itemView.setOnClickListener(PreviousOrderClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_card_layout, parent, false) as CardView
        return OrderViewHolder(cardView)
    }

    override fun getItemCount(): Int {
        return orderArray.size
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
