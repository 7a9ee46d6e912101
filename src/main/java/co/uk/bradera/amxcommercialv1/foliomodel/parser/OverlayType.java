package co.uk.bradera.amxcommercialv1.foliomodel.parser;

/**
 * The overlay types a Folio.xml names, by their lower-case name with dashes for underscores.
 */
public enum OverlayType {
    HYPERLINK, IMAGE, BUTTON, MULTI_STATE, WEB_VIEW, VIDEO, AUDIO, SCROLLABLE_FRAME, IMAGE_SEQUENCE, IMAGE_PAN
}
