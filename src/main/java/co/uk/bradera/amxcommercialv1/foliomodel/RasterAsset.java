/*
 * Bitmap asset carrying the pixel size that FolioXmlReader reads from the image file's header.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

public class RasterAsset extends Asset {
    public final Dimension dimension;

    public RasterAsset(String uri, Dimension dimension) {
        super(uri);
        this.dimension = dimension;
    }
}
