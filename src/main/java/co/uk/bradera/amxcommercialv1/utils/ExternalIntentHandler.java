/*
 * Starts a view intent for a URI from the current activity.
 */
package co.uk.bradera.amxcommercialv1.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import co.uk.bradera.amxcommercialv1.MainApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens a link in whichever installed application handles it.
 */
@Singleton
public class ExternalIntentHandler {

    @Inject
    public ExternalIntentHandler() {
    }

    public boolean handleUri(Uri uri) {
        Activity activity = MainApplication.getCurrentActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // False when no activity is in front or nothing can handle the intent, and checking first
        // keeps startActivity from throwing for an unhandled URI.
        if (null == activity || null == intent.resolveActivity(activity.getPackageManager())) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
