// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.folioview.model;

public class VideoOverlayViewModel {
}
