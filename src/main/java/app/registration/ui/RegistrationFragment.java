/*
 * onViewCreated gives the register and skip buttons one ButtonClickListener each, told apart by an
 * index. Register validates the name and mobile fields, shows the progress header and enqueues an
 * OTP request whose RequestOtpCallback reports back through onMessage. onMessage hides the
 * progress and either opens VerificationFragment, passing the mobile number and the returned
 * message as arguments, or shows a toast. Skip leaves the screen, first starting MainActivity when
 * this activity is the task root. Views are fetched through findCachedView, whose cache
 * onDestroyView empties.
 */
package app.registration.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.ResourceIds;
import app.auth.api.AuthService;
import app.auth.api.RequestOtpCallback;
import app.auth.model.RequestOtpModel;
import app.auth.util.MessageCallback;
import app.util.LocaleUtils;
import app.util.StringUtils;

import com.sybedex.oriano.R;
import com.sybedex.oriano.home.view.ui.MainActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Registration screen. It collects a full name and a mobile number, requests an OTP, and on
 * success hands over to VerificationFragment. The server outcome arrives through
 * MessageCallback.onMessage.
 */
public final class RegistrationFragment extends Fragment implements MessageCallback {

	public interface OnFragmentInteractionListener {
	}

	public RegistrationFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnFragmentInteractionListener; any other host makes
		// attaching fail with a RuntimeException.
		if (context instanceof RegistrationFragment.OnFragmentInteractionListener) {
			RegistrationFragment.OnFragmentInteractionListener listener = (RegistrationFragment.OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			args.getString("param1");
			args.getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_registration, container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Both listeners receive this fragment as owner, so the click handler reaches views and
		// helpers through it.
		Button registerButton = (Button) findCachedView(ResourceIds.registerButton);
		registerButton.setOnClickListener(new ButtonClickListener(0, this));

		Button skipButton = (Button) findCachedView(ResourceIds.skipButton);
		skipButton.setOnClickListener(new ButtonClickListener(1, this));
	}

	@Override
	public void onMessage(String tag, String message) {
		// Progress is hidden on every outcome, which makes both buttons clickable again before
		// either branch runs.
		showProgress(false);
		if (Objects.equals(tag, getString(R.string.Successful_Tag))) {
			// The mobile number is read from the field now rather than carried over from the
			// request, so the argument holds whatever the field shows when the reply arrives; the
			// message becomes the userIdARG argument.
			EditText mobileEditText = (EditText) findCachedView(ResourceIds.mobileNumberEditText);
			String mobileArg = mobileEditText.getText().toString();
			Fragment fragment = new VerificationFragment();
			Bundle bundle = new Bundle();
			bundle.putString("mobileNumberARG", mobileArg);
			bundle.putString("userIdARG", message);
			fragment.setArguments(bundle);
			FragmentActivity activity = getActivity();
			if (activity == null) {
				throw new NullPointerException();
			}
			FragmentManager manager = activity.getSupportFragmentManager();
			if (manager == null) {
				throw null;
			}
			FragmentTransaction transaction = manager.beginTransaction();
			// Registration is replaced inside splashFrame and the transaction is put on the back
			// stack under the class name, so Back returns to this screen.
			transaction.replace(R.id.splashFrame, fragment, RegistrationFragment.class.getName());
			String name = RegistrationFragment.class.getName();
			transaction.addToBackStack(name);
			transaction.commit();
		} else {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One listener class serves both buttons: index picks the branch, and owner is cast to
	 * RegistrationFragment in each branch.
	 */
	private final class ButtonClickListener implements View.OnClickListener {

		// 0: register button, 1: skip button
		private final int index;
		private final Object owner;

		ButtonClickListener(int index, Object owner) {
			this.index = index;
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			View focusView = null;
			switch (this.index) {
				case 0: {
					RegistrationFragment registrationFragment = (RegistrationFragment) this.owner;
					EditText fullNameEt = (EditText) registrationFragment.findCachedView(ResourceIds.fullNameEditText);
					// Errors from an earlier attempt are cleared before the fields are checked
					// again.
					fullNameEt.setError(null);
					EditText mobileNumberEt = (EditText) registrationFragment.findCachedView(ResourceIds.mobileNumberEditText);
					mobileNumberEt.setError(null);
					boolean cancel = false;
					EditText fullNameField = (EditText) registrationFragment.findCachedView(ResourceIds.fullNameEditText);
					CharSequence fullName = fullNameField.getText();
					EditText mobileNumberField = (EditText) registrationFragment.findCachedView(ResourceIds.mobileNumberEditText);
					CharSequence mobileNumber = mobileNumberField.getText();
					// The checks run in order: empty name, then empty mobile, then
					// StringUtils.isValidMobileNumber. Only the first failing field gets an error
					// and focus, so with both fields empty only the name is marked.
					if (fullName == null || fullName.length() == 0) {
						cancel = true;
						EditText emptyNameField = (EditText) registrationFragment.findCachedView(ResourceIds.fullNameEditText);
						emptyNameField.setError(registrationFragment.getString(R.string.err_msg_field_required));
						focusView = registrationFragment.findCachedView(ResourceIds.fullNameEditText);
					} else if (mobileNumber == null || mobileNumber.length() == 0) {
						cancel = true;
						EditText emptyMobileField = (EditText) registrationFragment.findCachedView(ResourceIds.mobileNumberEditText);
						emptyMobileField.setError(registrationFragment.getString(R.string.err_msg_field_required));
						focusView = registrationFragment.findCachedView(ResourceIds.mobileNumberEditText);
					} else if (!StringUtils.isValidMobileNumber(mobileNumber.toString())) {
						cancel = true;
						EditText invalidMobileField = (EditText) registrationFragment
								.findCachedView(ResourceIds.mobileNumberEditText);
						invalidMobileField.setError(registrationFragment.getString(R.string.err_meg_mobile_number_example));
						focusView = registrationFragment.findCachedView(ResourceIds.mobileNumberEditText);
					}
					// Any failure returns here, so no request is sent and progress is not shown.
					if (cancel) {
						if (focusView != null) {
							focusView.requestFocus();
							return;
						}
						return;
					}
					// Progress is shown before the request, which makes both buttons non-clickable
					// until onMessage hides it again.
					registrationFragment.showProgress(true);
					FragmentActivity activity = registrationFragment.getActivity();
					if (activity == null) {
						throw new NullPointerException();
					}
					String fullNameStr = fullName.toString();
					String mobileNumberStr = mobileNumber.toString();
					Context context = registrationFragment.getActivity();
					if (context == null) {
						throw new NullPointerException();
					}
					ContentResolver contentResolver = context.getContentResolver();
					// The device id sent with the request is the Settings.Secure ANDROID_ID value.
					String deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
					FragmentActivity hostActivity = registrationFragment.getActivity();
					if (hostActivity == null) {
						throw new NullPointerException();
					}
					// LocaleUtils decides the language flag: "0" for English, "1" otherwise.
					String lang = !LocaleUtils.isEnglish(hostActivity) ? "1" : "0";
					// The call is enqueued rather than executed, so this handler returns at once.
					// RequestOtpCallback receives this fragment, which implements MessageCallback,
					// and the activity. The header map sets Accept, a JSON Content-Type and the
					// secretKey header.
					AuthService.provider.createService().requestOtp(
						MapsKt.mapOf(new Pair<>("Accept", "*/*"),
							  new Pair<>("Content-Type", "application/json; charset=UTF-8"),
							  new Pair<>("secretKey", "YOUR_SECRET_KEY")),
					new RequestOtpModel(fullNameStr, mobileNumberStr, deviceId, lang)
					).enqueue(new RequestOtpCallback(registrationFragment, activity));
					return;
				}
				case 1: {
					Activity currentActivity = ((RegistrationFragment) this.owner).getActivity();
					if (currentActivity == null) {
						throw new NullPointerException();
					}
					// When this activity is the task root, MainActivity is started first, so
					// finishing below does not close the task with no screen left.
					if (currentActivity.isTaskRoot()) {
						FragmentActivity fragmentActivity = ((RegistrationFragment) this.owner).getActivity();
						Intent intent = new Intent(fragmentActivity, MainActivity.class);
						((RegistrationFragment) this.owner).startActivity(intent);
					}
					Activity finishingActivity = ((RegistrationFragment) this.owner).getActivity();
					if (finishingActivity == null) {
						throw new NullPointerException();
					}
					finishingActivity.finish();
					return;
				}
				default:
					throw null;
			}
		}
	}

	/**
	 * Shows or hides the progress header and makes both buttons clickable only while it is hidden.
	 * Nothing happens while the fragment has no view, since the header lookup then returns null.
	 * Visibility is set at once, then alpha is animated to 1 or 0 over the platform's short
	 * animation time.
	 */
	public final void showProgress(boolean show) {
		LinearLayout progressHeader = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
		if (progressHeader != null) {
			long shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			Button registerButton = (Button) findCachedView(ResourceIds.registerButton);
			registerButton.setClickable(!show);

			Button skipButton = (Button) findCachedView(ResourceIds.skipButton);
			skipButton.setClickable(!show);

			LinearLayout linearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
			linearHeaderProgress.setVisibility(show ? View.VISIBLE : View.GONE);

			findCachedView(ResourceIds.linearHeaderProgress).animate().setDuration(
				shortAnimTime).alpha(show ? 1 : 0).setListener(
				new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						// The header is looked up again because the view may be gone when the
						// animation ends; after onDestroyView the cache is empty and there is no
						// view, so the lookup yields null and nothing is touched.
						LinearLayout linearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
						if (linearHeaderProgress != null) {
							linearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
							linearHeaderProgress.setVisibility(show ? View.VISIBLE : View.GONE);
						}
					}
				}
			);
		}
	}

	/**
	 * Returns the view with this id from this fragment's view and caches it by id. Returns null while
	 * no view exists. A null result is stored too, but get() then yields null and the lookup
	 * simply runs again next time.
	 */
	public View findCachedView(int id) {
		View view = null;
		// The map is created lazily on the first lookup, so the cache reads and writes below find
		// a map.
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		HashMap cache = viewCache;
		View found;
		if (cache != null) {
			found = (View) cache.get(id);
			if (found != null) {
				return found;
			}
		}
		View root = getView();
		// Without a view the method returns null and stores nothing.
		if (root != null) {
			found = root.findViewById(id);
			view = found;
			cache = viewCache;
			if (cache != null) {
				cache.put(id, found);
				view = found;
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Emptying the cache drops views of the destroyed hierarchy, so after the view is
		// recreated, lookups go to the new views instead of stale ones.
		super.onDestroyView();
		HashMap cache = viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * Maps view ids to views found by findCachedView, which creates it lazily; it is cleared when
	 * the fragment's view is destroyed.
	 */
	public HashMap viewCache;
}
