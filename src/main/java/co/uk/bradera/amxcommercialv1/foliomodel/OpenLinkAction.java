/*
 * Immutable action that opens a uri, with flags for asking confirmation first and for opening
 * inside the app. FolioXmlReader builds it from an open-link element.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

import android.net.Uri;

public class OpenLinkAction extends BaseOverlayAction {
    public final Uri uri;
    public final boolean requestConfirmation;
    public final boolean openInApp;

    public OpenLinkAction(Uri uri, boolean requestConfirmation, boolean openInApp) {
        this.uri = uri;
        this.requestConfirmation = requestConfirmation;
        this.openInApp = openInApp;
    }
}
