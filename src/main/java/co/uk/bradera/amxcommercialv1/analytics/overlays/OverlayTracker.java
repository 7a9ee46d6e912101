/*
 * Binds an overlay's id and type to start tracking. Unless it is switched off on this instance,
 * trackStarted forwards a start event to the graph's TrackerService, which then applies its own
 * global flag.
 */
package co.uk.bradera.amxcommercialv1.analytics.overlays;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.analytics.TrackerService;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;

public class OverlayTracker {
    private final String _overlayId;
    private final OverlayType _type;
    private boolean _ownTrackingEnabled = true;

    public OverlayTracker(String overlayId, OverlayType type) {
        _overlayId = overlayId;
        _type = type;
    }

    public void setOwnTrackingEnabled(boolean enabled) {
        _ownTrackingEnabled = enabled;
    }

    public void trackStarted() {
        if (_ownTrackingEnabled) {
            // Looked up on every call instead of held, which needs TrackerService in MainModule's
            // injects for get to succeed.
            MainApplication.getApplication().getApplicationGraph().get(TrackerService.class)
                    .trackFolioOverlayStartedAtCurrentPosition(_overlayId, _type);
        }
    }
}
