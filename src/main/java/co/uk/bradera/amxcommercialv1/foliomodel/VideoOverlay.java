package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * url is http(s), or a path relative to the article's folder.
 */
public class VideoOverlay extends Overlay {
    public String url;
    public boolean autoStart;

    public VideoOverlay(String id) {
        super(id);
    }
}
