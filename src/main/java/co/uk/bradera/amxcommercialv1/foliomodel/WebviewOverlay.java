package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * A web page: url is http(s), or a path relative to the article's folder.
 */
public class WebviewOverlay extends Overlay {
    public String url;

    public WebviewOverlay(String id) {
        super(id);
    }
}
