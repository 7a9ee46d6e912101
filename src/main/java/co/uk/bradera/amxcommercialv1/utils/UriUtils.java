/*
 * Scheme tests for URIs, ignoring case, and a URI without a scheme matches neither.
 */
package co.uk.bradera.amxcommercialv1.utils;

import android.net.Uri;

public class UriUtils {

    public static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
