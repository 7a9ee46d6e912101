/*
 * View for one state of a multi-state overlay. It asks the OverlayFactory for a view for each
 * overlay in the state, then places each one at the layout params FolioViewUtils gives for the
 * current orientation.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;

import co.uk.bradera.amxcommercialv1.analytics.overlays.OverlayTracker;
import co.uk.bradera.amxcommercialv1.foliomodel.MultiStateOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

/**
 * A multi-state's state: its overlays, at their bounds within it.
 */
public class StateView extends BaseOverlayView {
    public StateView(Context context, Article article, MultiStateOverlay.State state, IOverlayDataStore overlayData, Orientation orientation,
            OverlayFactory factory, FolioViewUtils folioViewUtils, ThreadUtils threadUtils, OverlayTracker tracker, SignalFactory signalFactory) {
        // The state's id is passed where an overlay id is expected, and the binding service is
        // null.
        super(context, article, state.id, OverlayType.MULTI_STATE, null);
        // Uses the tracker handed in by MultiStateOverlayView.showState, which is that view's own
        // _tracker.
        _tracker = tracker;
        for (Overlay overlay : state.overlays) {
            IOverlayView view = factory.contentForOverlay(context, article, overlay, overlayData, orientation);
            // Overlays for which the factory returns null are skipped, so the state shows only the
            // ones the factory can build.
            if (view != null) {
                // Children are added in the state's list order.
                addView(view.getView(), folioViewUtils.getLayoutParams(overlay, orientation));
            }
        }
    }
}
