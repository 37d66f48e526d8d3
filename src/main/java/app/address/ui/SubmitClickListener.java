/*
 * Handles the submit tap on the add-address screen. It reads the country, state and area from
 * three spinners, clears old errors, and validates the title, street and mobile fields. The first
 * failing check marks its field and takes focus, and nothing is sent. When every check passes, it
 * shows progress, fills an AddUserAddress from the fields, decrypts the auth token and enqueues a
 * POST through AddressService. The activity itself receives the result through AddressCallback.
 */
package app.address.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.address.api.AddressCallback;
import app.address.api.AddressService;
import app.address.model.AddUserAddress;
import app.auth.util.CipherHelper;
import app.net.retrofit.RetrofitFactory;
import app.res.ResourceIds;
import app.util.StringUtils;

import com.sybedex.oriano.R;
import com.sybedex.oriano.profile.view.ui.AddAddressActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
	/**
	 * Source of the views, resources, user id and auth token this listener reads.
	 */
	public final AddAddressActivity activity;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		String[] stringArray = this.activity.getResources().getStringArray(R.array.database_country);
		Spinner spinner = (Spinner) this.activity.findCachedView(ResourceIds.countryNameSpinner);
		Intrinsics.checkExpressionValueIsNotNull(spinner, "countryNameSpinner");
		// The spinner position indexes the matching string array, so each spinner's entries must
		// be in the same order as its array; position 2 yields the array's third entry.
		String selectedCountry = stringArray[spinner.getSelectedItemPosition()];
		Intrinsics.checkExpressionValueIsNotNull(selectedCountry, "resources.getStringArray…ner.selectedItemPosition]");
		String country = selectedCountry;
		String[] stringArray2 = this.activity.getResources().getStringArray(R.array.database_state);
		Spinner spinner2 = (Spinner) this.activity.findCachedView(ResourceIds.stateNameSpinner);
		Intrinsics.checkExpressionValueIsNotNull(spinner2, "stateNameSpinner");
		String selectedState = stringArray2[spinner2.getSelectedItemPosition()];
		Intrinsics.checkExpressionValueIsNotNull(selectedState, "resources.getStringArray…ner.selectedItemPosition]");
		String state = selectedState;
		String[] stringArray3 = this.activity.getResources().getStringArray(R.array.database_area);
		Spinner spinner3 = (Spinner) this.activity.findCachedView(ResourceIds.areaNameSpinner);
		Intrinsics.checkExpressionValueIsNotNull(spinner3, "areaNameSpinner");
		String selectedArea = stringArray3[spinner3.getSelectedItemPosition()];
		Intrinsics.checkExpressionValueIsNotNull(selectedArea, "resources.getStringArray…ner.selectedItemPosition]");
		String area = selectedArea;
		EditText titleEditText = (EditText) this.activity.findCachedView(ResourceIds.addressTitleEditText);
		Intrinsics.checkExpressionValueIsNotNull(titleEditText, "addressTitleEditText");
		// Errors from an earlier tap are cleared first, so only the current failure, if any, is
		// shown.
		titleEditText.setError(null);
		EditText streetEditText = (EditText) this.activity.findCachedView(ResourceIds.addressStreetEditText);
		Intrinsics.checkExpressionValueIsNotNull(streetEditText, "addressStreetEditText");
		streetEditText.setError(null);
		EditText mobileEditText = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
		Intrinsics.checkExpressionValueIsNotNull(mobileEditText, "addressMobileNumberEditText");
		mobileEditText.setError(null);
		EditText titleField = (EditText) this.activity.findCachedView(ResourceIds.addressTitleEditText);
		Intrinsics.checkExpressionValueIsNotNull(titleField, "addressTitleEditText");
		// These three texts are read once and reused for the request body, so the request carries
		// exactly the values that were validated.
		CharSequence titleText = titleField.getText();
		EditText streetField = (EditText) this.activity.findCachedView(ResourceIds.addressStreetEditText);
		Intrinsics.checkExpressionValueIsNotNull(streetField, "addressStreetEditText");
		CharSequence streetText = streetField.getText();
		EditText mobileField = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
		Intrinsics.checkExpressionValueIsNotNull(mobileField, "addressMobileNumberEditText");
		CharSequence mobileText = mobileField.getText();
		// The first invalid field gets an error message and the focus
		EditText focusView = null;
		boolean cancel;
		// Checks run in this order: title, street, mobile empty, mobile format. They stop at the
		// first failure. With the title filled but street and mobile empty, only the street gets
		// the required-field error and the focus.
		if (titleText == null || titleText.length() == 0) {
			EditText titleErrorField = (EditText) this.activity.findCachedView(ResourceIds.addressTitleEditText);
			Intrinsics.checkExpressionValueIsNotNull(titleErrorField, "addressTitleEditText");
			titleErrorField.setError(this.activity.getString(R.string.err_msg_field_required));
			focusView = (EditText) this.activity.findCachedView(ResourceIds.addressTitleEditText);
			cancel = true;
		} else if (streetText == null || streetText.length() == 0) {
			EditText streetErrorField = (EditText) this.activity.findCachedView(ResourceIds.addressStreetEditText);
			Intrinsics.checkExpressionValueIsNotNull(streetErrorField, "addressStreetEditText");
			streetErrorField.setError(this.activity.getString(R.string.err_msg_field_required));
			focusView = (EditText) this.activity.findCachedView(ResourceIds.addressStreetEditText);
			cancel = true;
		} else if (mobileText == null || mobileText.length() == 0) {
			EditText mobileErrorField = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
			Intrinsics.checkExpressionValueIsNotNull(mobileErrorField, "addressMobileNumberEditText");
			mobileErrorField.setError(this.activity.getString(R.string.err_msg_field_required));
			focusView = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
			cancel = true;
		} else if (!StringUtils.isValidMobileNumber(mobileText.toString())) {
			EditText mobileFormatErrorField = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
			Intrinsics.checkExpressionValueIsNotNull(mobileFormatErrorField, "addressMobileNumberEditText");
			mobileFormatErrorField.setError(this.activity.getString(R.string.err_meg_mobile_number_example));
			focusView = (EditText) this.activity.findCachedView(ResourceIds.addressMobileNumberEditText);
			cancel = true;
		} else {
			cancel = false;
		}
		if (cancel) {
			if (focusView != null) {
				focusView.requestFocus();
			}
		} else {
			// Progress is shown before the request is enqueued; this method does not hide it.
			this.activity.showProgress(true);
			AddUserAddress addUserAddress = new AddUserAddress(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
			// The title becomes the address name, and the area spinner's value is stored as city.
			addUserAddress.userId = this.activity.userId;
			addUserAddress.name = titleText.toString();
			addUserAddress.country = country;
			addUserAddress.state = state;
			addUserAddress.city = area;
			addUserAddress.street = streetText.toString();
			addUserAddress.mobileNumber = mobileText.toString();
			// Building, floor and other details are optional. Each is copied only when the screen
			// has that view; empty text is still sent as an empty string.
			if (((EditText) this.activity.findCachedView(ResourceIds.addressBuildingEditText)) != null) {
				EditText buildingEditText = (EditText) this.activity.findCachedView(ResourceIds.addressBuildingEditText);
				Intrinsics.checkExpressionValueIsNotNull(buildingEditText, "addressBuildingEditText");
				addUserAddress.building = buildingEditText.getText().toString();
			}
			if (((EditText) this.activity.findCachedView(ResourceIds.addressFloorEditText)) != null) {
				EditText floorEditText = (EditText) this.activity.findCachedView(ResourceIds.addressFloorEditText);
				Intrinsics.checkExpressionValueIsNotNull(floorEditText, "addressFloorEditText");
				addUserAddress.floor = floorEditText.getText().toString();
			}
			if (((EditText) this.activity.findCachedView(ResourceIds.addressOtherDetailsEditText)) != null) {
				EditText otherDetailsEditText = (EditText) this.activity.findCachedView(ResourceIds.addressOtherDetailsEditText);
				Intrinsics.checkExpressionValueIsNotNull(otherDetailsEditText, "addressOtherDetailsEditText");
				addUserAddress.otherDetails = otherDetailsEditText.getText().toString();
			}
			// The stored auth token is decrypted on every submit and sent as a header.
			String authToken = new CipherHelper().decrypt(this.activity);
			AddressService service = RetrofitFactory.create(RetrofitFactory.instance, "https://api.backend.example/user/", 0L, 0L, 6).create(AddressService.class);
			Intrinsics.checkExpressionValueIsNotNull(service, "BackendServiceRetrofit\n …ckendService::class.java)");
			// The headers declare JSON content and carry the secret key and the auth token.
			// enqueue runs the call asynchronously, so onClick returns before any result. The
			// activity serves as both listener and Context for AddressCallback.
			service.postAddress(MapsKt.mapOf(new Pair<>("Accept", "*/*"), new Pair<>("Content-Type", "application/json; charset=UTF-8"), new Pair<>("secretKey", "YOUR_SECRET_KEY"), new Pair<>("authToken", authToken)), addUserAddress).enqueue(new AddressCallback(this.activity, this.activity));
		}
	}

	public SubmitClickListener(AddAddressActivity addAddressActivity) {
		this.activity = addAddressActivity;
	}
}
