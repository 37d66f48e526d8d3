package app.voucher.api;

import j.j0.e_2;
import j.j0.i_2;
import j.j0.r;

import app.voucher.model.VerifyVoucherResult;

import java.util.Map;

// Defines the API interface for voucher operations.
public interface VoucherApi {

    /**
     * Interface fields are implicitly static and final, so this always refers to the single
     * InstanceHolder.INSTANCE.
     */
    InstanceHolder INSTANCE_HOLDER = InstanceHolder.INSTANCE;

    /**
     * Every check sends the whole header map along with userId and voucherCode.
     */
    @e_2("check")
    j.b<VerifyVoucherResult>
    checkVoucher(
            @i_2 Map<String, String> headers, // Request headers
            @r("userId") String userId,
            @r("voucherCode") String voucherCode
    );

    // Singleton holder
    final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
