package app.address.api;

import app.address.model.AddUserAddress;

import com.sybedex.oriano.profile.service.model.UserAddressResult;

import j.j0.i_2;
import j.j0.m;

import java.util.Map;

public interface AddressService {
	/**
	 * Companion holds no members; companion and INSTANCE refer to the same object.
	 */
	public static final Companion companion = Companion.INSTANCE;

	@m("address")
	j.b<UserAddressResult> postAddress(@i_2 Map<String, String> map, @j.j0.a AddUserAddress addUserAddress);

	public static final class Companion {
		public static final Companion INSTANCE = new Companion();
	}
}
