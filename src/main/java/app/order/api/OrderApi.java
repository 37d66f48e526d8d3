package app.order.api;

import com.sybedex.oriano.order.service.model.OrderResult;

import j.b;
import j.j0.e_2;
import j.j0.i_2;
import j.j0.r;

import java.util.Map;

public interface OrderApi {

    @e_2("for/user")
    b<OrderResult> getUserOrders(
            @i_2 Map<String, String> token,
            @r("userId") String userId);

    final class OrderApiHolder {
        public static final OrderApiHolder instance = new OrderApiHolder();
    }

    /**
     * As an interface field, holder is implicitly public static final and always refers to the
     * single instance.
     */
    OrderApiHolder holder = OrderApiHolder.instance;
}
