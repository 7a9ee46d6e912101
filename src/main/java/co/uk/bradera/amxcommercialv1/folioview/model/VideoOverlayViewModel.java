/*
 * Pairs a video overlay with a playback position that starts at 0. FolioViewModel hands out one
 * per article and overlay, so the position lasts across redraws until the folio changes.
 */
package co.uk.bradera.amxcommercialv1.folioview.model;

import co.uk.bradera.amxcommercialv1.foliomodel.VideoOverlay;

public class VideoOverlayViewModel {
    private final VideoOverlay _overlay;
    private int _position;

    public VideoOverlayViewModel(VideoOverlay overlay) {
        _overlay = overlay;
    }

    public VideoOverlay getOverlay() {
        return _overlay;
    }

    /** Playback position in milliseconds. */
    public int getPosition() {
        return _position;
    }

    public void setPosition(int position) {
        _position = position;
    }
}
