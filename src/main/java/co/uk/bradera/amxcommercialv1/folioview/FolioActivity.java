// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.folioview;

public class FolioActivity extends android.app.Activity {
}
