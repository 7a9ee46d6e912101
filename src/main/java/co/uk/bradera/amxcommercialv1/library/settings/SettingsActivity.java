// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.library.settings;

public class SettingsActivity extends android.app.Activity {
}
