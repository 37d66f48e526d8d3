/*
 * Static string helpers that build text by plain concatenation or by appending to a StringBuilder,
 * plus a mobile-number format check. Helpers that take a builder append to the caller's instance,
 * changing it, and return or show its whole content, including anything appended before. No state
 * is kept between calls.
 */
package app.util;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * The builder already holds text, so callers can keep appending to it.
     */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The caller's builder keeps the appended text, and the TextView shows everything the builder
     * held, not just text.
     */
    public static void appendAndSetText(StringBuilder builder, String text, TextView textView) {
        textView.setText(builder.append(text).toString());
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    /**
     * The appended part starts with a space, so earlier builder content stays separated from it.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        return builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext()).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatType(String text, Type type) {
        return text + type;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The simple name is written twice: for a class Foo, separator "-" and suffix "!", this
     * appends "Foo-Foo!" after the builder's existing content.
     */
    public static String appendClassNames(Class<?> cls, StringBuilder builder, String separator, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(separator);
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder builder, String text) {
        builder.append(xmlPullParser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * The returned builder always starts empty, whatever textView and expressionName hold.
     */
    public static StringBuilder newBuilderForText(TextView textView, String expressionName) {
        // This Kotlin check throws when textView is null, naming expressionName in the exception
        // message.
        Intrinsics.checkNotNullExpressionValue(textView, expressionName);
        return new StringBuilder();
    }

    /**
     * A mobile number as stored, without its leading 0 (the screens show it with one): 9 followed by
     * eight digits, for example 912345678.
     */
    public static boolean isValidMobileNumber(String mobileNumber) {
        // matches tests the whole string, so "912345678" passes while "0912345678" (leading 0, ten
        // digits) fails.
        return mobileNumber.matches("^9\\d{8}$");
    }
}
