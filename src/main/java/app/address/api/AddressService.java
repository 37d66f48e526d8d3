/*
 * Declares one Retrofit endpoint. It POSTs an AddUserAddress as JSON body to the relative path
 * address, with headers supplied by the caller, and expects a UserAddressResult.
 */
package app.address.api;

import app.address.model.AddUserAddress;

import com.sybedex.oriano.profile.service.model.UserAddressResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface AddressService {
	public static final Companion companion = Companion.INSTANCE;

	@POST("address")
	Call<UserAddressResult> postAddress(@HeaderMap Map<String, String> map, @Body AddUserAddress addUserAddress);

	public static final class Companion {
		public static final Companion INSTANCE = new Companion();
	}
}
