/*
 * Reads and writes the app's string preferences in one private file. Objects such as the signed-in
 * User are stored as Gson JSON, so each read builds a new object from the text.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.model.User;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * All app preferences live in one private SharedPreferences file.
 */
public final class PreferenceUtils {

    public static final String PREFERENCES_NAME = "app_preferences";
    // The signed-in user, stored as Gson JSON.
    public static final String USER_DATA_KEY = "user_data";

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE limits the file to this app's own user id.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read straight after already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    // Null when nothing is stored under key.
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putUserData(Context context, User user) {
        // Replaces any user stored earlier; the whole object is serialized again on each call.
        savePreference(context, USER_DATA_KEY, new Gson().toJson(user));
    }

    // Null when no user is stored.
    public static User getUserData(Context context) {
        String json = getPreference(context, USER_DATA_KEY);
        // Parses anew on each call, so changes to the returned User are not stored until
        // putUserData runs.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    // The list is stored as a Gson JSON array.
    public static void putStringList(Context context, ArrayList<String> list, String key) {
        savePreference(context, key, new Gson().toJson(list));
    }
}
