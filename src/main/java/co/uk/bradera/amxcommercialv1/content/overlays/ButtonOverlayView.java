/*
 * A button overlay. Its background is a StateListDrawable that shows the pressed or normal image
 * for the current orientation. A click records a start and runs the overlay's CLICK bindings
 * through the binding service, with this view as the source. Both images are rendered
 * synchronously in the constructor.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import co.uk.bradera.amxcommercialv1.content.RendererFactory;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.ButtonOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

public class ButtonOverlayView extends BaseOverlayView {
    public ButtonOverlayView(Article article, ButtonOverlay overlay, IOverlayDataStore overlayData, Context context, Orientation orientation,
            OverlayBindingActionService bindingService, RendererFactory rendererFactory, SignalFactory signalFactory,
            ThreadUtils threadUtils, BitmapUtils bitmapUtils) {
        super(context, article, overlay.id, OverlayType.BUTTON, bindingService);
        boolean portrait = orientation == Orientation.PORTRAIT;
        StateListDrawable images = new StateListDrawable();
        // The pressed state is added first because a StateListDrawable uses the first state that
        // matches. The empty state matches everything, so adding it first would hide the pressed
        // image.
        addImage(images, new int[] {android.R.attr.state_pressed}, portrait ? overlay.portraitDownAsset : overlay.landscapeDownAsset, rendererFactory);
        addImage(images, new int[0], portrait ? overlay.portraitNormalAsset : overlay.landscapeNormalAsset, rendererFactory);
        setBackground(images);
        setContentDescription(overlay.contentDescriptionForAutomation);
        setOnClickListener(view -> {
            _tracker.trackStarted();
            bindingService.runBindings(this, overlay, OnEventOverlayBinding.Type.CLICK);
        });
    }

    private void addImage(StateListDrawable images, int[] state, Asset asset, RendererFactory rendererFactory) {
        // A missing asset adds no state; with both missing, the background is empty.
        if (asset != null) {
            // render can return null, as on a failed PDF, which gives a drawable with no bitmap.
            images.addState(state, new BitmapDrawable(getResources(), rendererFactory.rendererForAsset(_article, asset).render()));
        }
    }
}
