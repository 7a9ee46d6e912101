package co.uk.bradera.amxcommercialv1.content;

public class LoadPriority {

    /**
     * The layer an image renders for: background thumbnail, default, or high-res viewport.
     */
    public enum ContentType { OVERLAY_BACKGROUND, OVERLAY, OVERLAY_VIEWPORT }
}
