package co.uk.bradera.amxcommercialv1.content.overlays;

/**
 * State of the overlays kept while reading, by overlay id, such as a multi-state's current state.
 */
public interface IOverlayDataStore {
    Object getOverlayData(String overlayId);
    void setOverlayData(String overlayId, Object data);
}
