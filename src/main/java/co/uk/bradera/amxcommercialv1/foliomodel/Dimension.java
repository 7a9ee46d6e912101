/*
 * Immutable width and height pair; for a RasterAsset, these are the image's pixel size.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

public class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
