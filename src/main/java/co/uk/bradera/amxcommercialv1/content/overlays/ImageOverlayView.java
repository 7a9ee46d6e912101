/*
 * One image layer. It renders its bitmap once, synchronously in the constructor, and stretches it
 * to fill the view.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.widget.ImageView;

import co.uk.bradera.amxcommercialv1.content.LoadPriority;
import co.uk.bradera.amxcommercialv1.content.Renderer;
import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

public class ImageOverlayView extends BaseOverlayView {
    public ImageOverlayView(Context context, Article article, ImageOverlay overlay, Asset asset, Orientation orientation, Renderer renderer,
            LoadPriority.ContentType contentType, SignalFactory signalFactory, boolean isThumbnail) {
        super(context, article, overlay.id, OverlayType.IMAGE, null);
        ImageView image = new ImageView(context);
        // FIT_XY scales each axis separately, so the image takes the view's aspect ratio, not its
        // own.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null result from render leaves the view blank.
        image.setImageBitmap(renderer.render());
        addView(image);
    }
}
