// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.analytics.overlays;


import javax.inject.Inject;

public class OverlayTracker {
    @Inject public OverlayTracker() {}
    public void setOwnTrackingEnabled(boolean b) {}
}
