/*
 * Static logging helpers: each one formats the message with String.format and writes it to
 * android.util.Log, using the category's enum name as the tag.
 */
package co.uk.bradera.amxcommercialv1.debug.log;

import android.util.Log;

/**
 * Writes to the Android log, tagged with the category.
 */
public class DpsLog {

    public static void d(DpsLogCategory category, String format, Object... args) {
        // Formatting runs before Log decides whether to print, and a literal percent sign in
        // format must be written as %%.
        Log.d(category.name(), String.format(format, args));
    }

    public static void i(DpsLogCategory category, String format, Object... args) {
        Log.i(category.name(), String.format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.name(), String.format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable t, String format, Object... args) {
        // Passing t lets Log append the stack trace after the formatted message.
        Log.w(category.name(), String.format(format, args), t);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.name(), String.format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable t, String format, Object... args) {
        Log.e(category.name(), String.format(format, args), t);
    }

    public static void e(DpsLogCategory category, Throwable t) {
        // String.valueOf turns a null message into the text "null".
        Log.e(category.name(), String.valueOf(t.getMessage()), t);
    }
}
