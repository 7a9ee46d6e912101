package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * url is a path relative to the article's folder; the play and pause images make its button.
 */
public class AudioOverlay extends Overlay {
    public String url;
    public boolean autoStart;
    public Asset playAsset;
    public Asset pauseAsset;

    public AudioOverlay(String id) {
        super(id);
    }
}
