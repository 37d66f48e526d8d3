/*
 * Turns stored values into the user's language, choosing Arabic or English from the configured
 * locale.
 */
package app.util;

import android.content.Context;

import com.sybedex.oriano.R;

import kotlin.collections.ArraysKt;

public final class LocaleUtils {

    /**
     * English unless the configured locale's language is Arabic.
     */
    public static boolean isEnglish(Context context) {
        // Every language other than "ar" counts as English.
        return !"ar".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Maps a database area name to the display name at the same index; unknown names come back unchanged.
     */
    public static String localizeArea(String databaseArea, Context context) {
        // database_area and area are parallel arrays: the name at index i of the first is shown as
        // entry i of the second, so both must keep the same order.
        int index = ArraysKt.indexOf(context.getResources().getStringArray(R.array.database_area), databaseArea);
        return index < 0 ? databaseArea : context.getResources().getStringArray(R.array.area)[index];
    }

    /**
     * Delivery time such as "30-45 min"; the Arabic branch names the unit in Arabic.
     */
    public static String localizeDeliveryTime(String deliveryTime, Context context) {
        if (isEnglish(context) || deliveryTime == null) {
            return deliveryTime;
        }
        // Replaces every occurrence of "min", so "30-45 min" keeps its numbers and only the unit
        // changes.
        return deliveryTime.replace("min", "دقيقة");
    }
}
