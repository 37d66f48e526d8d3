package app.order.callback;

import app.order.model.Order;

import java.util.List;

public interface OrdersCallback {
    /**
     * Reports the outcome of an orders request as a status string and an order list.
     */
    void onResult( String status, List<Order> orders);
}
