package co.uk.bradera.amxcommercialv1.content.overlays.binding;

import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction;

/**
 * An overlay view that carries out simple actions, telling the delegate when one is done.
 */
public interface IOverlayActionTarget {

    interface ExecutionDelegate {
        void done();
        void cancel();
    }

    void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event);
}
