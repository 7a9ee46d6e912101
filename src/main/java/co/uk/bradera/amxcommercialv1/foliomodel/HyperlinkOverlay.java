/*
 * Hyperlink overlay model: the target uri, flags for confirmation and in-app opening, and the up
 * and down image uris.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

import android.net.Uri;

public class HyperlinkOverlay extends Overlay {
    public Uri uri;
    public boolean requestNavigationConfirmation;
    public boolean openInApplication;
    public String upStateAssetUri;
    public String downStateAssetUri;

    public HyperlinkOverlay(String id) {
        super(id);
    }
}
