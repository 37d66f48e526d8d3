package app.remote;

import app.order.model.Order;

import com.sybedex.oriano.common.service.model.StringResult;

import j.j0.i_2;
import j.j0.m;

import java.util.Map;

/**
 * Interface fields are implicitly public static final, so this is the same object as
 * ServiceHolder.INSTANCE.
 */
public interface RemoteApi {
    static ServiceHolder serviceHolder = ServiceHolder.INSTANCE;

    @m("send")
    j.b<StringResult> sendRequest(
            @i_2 Map<String, String> autheader,
            @j.j0.a Order order);

    final class ServiceHolder  {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }
}
