/*
 * Shows a scrollable frame overlay through the image-pan view, using the asset that matches the
 * current orientation.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;

import co.uk.bradera.amxcommercialv1.foliomodel.ScrollableFrameOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

public class ScrollableFrameOverlayView extends ImagePanOverlayView {
    public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay, Orientation orientation, SignalFactory signalFactory) {
        // Every orientation other than PORTRAIT uses the landscape asset.
        super(context, article, overlay.id, OverlayType.SCROLLABLE_FRAME, orientation == Orientation.PORTRAIT ? overlay.portraitAsset : overlay.landscapeAsset);
    }
}
