package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * The first page of a PDF file.
 */
public class PdfAsset extends Asset {

    public PdfAsset(String uri) {
        super(uri);
    }
}
