/*
 * Contract for receiving a result message and a user that may be null.
 */
package app.address.callback;

import app.auth.model.User;

public interface AddressResultListener {
	public void onResult(String message, User user);
}
