/*
 * Stacks up to three image layers in one frame. The thumbnail goes at the bottom and the high-res
 * layer on top, because a FrameLayout draws later children over earlier ones. Null layers are
 * skipped, and with no binding service the view is never registered.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;

import co.uk.bradera.amxcommercialv1.content.LoadPriority;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

/**
 * An image's thumbnail, default and high-res layers, each over the one before.
 */
public class CrossfadeOverlayView extends BaseOverlayView {
    public CrossfadeOverlayView(Context context, LoadPriority.ContentType contentType, ImageOverlayView thumbnail, ImageOverlayView defaultLayer,
            ImageOverlayView highRes, SignalFactory signalFactory, Article article, ImageOverlay overlay, int duration) {
        super(context, article, overlay.id, OverlayType.IMAGE, null);
        for (ImageOverlayView layer : new ImageOverlayView[] {thumbnail, defaultLayer, highRes}) {
            if (layer != null) {
                addView(layer);
            }
        }
    }
}
