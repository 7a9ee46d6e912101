/*
 * Turns an article's asset into a deferred bitmap source. PDF assets go to PdfManager for their
 * first page; other assets are decoded from their file by BitmapFactory. Nothing is read until
 * render is called on the returned Renderer. On the PDF path, read failures become null.
 */
package co.uk.bradera.amxcommercialv1.content;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.PdfAsset;
import co.uk.bradera.amxcommercialv1.image.BitmapFactory;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.pdf.PdfManager;

import java.io.IOException;

import javax.inject.Inject;

public class RendererFactory {
    private final BitmapFactory _bitmapFactory;
    private final PdfManager _pdfManager;

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager) {
        _bitmapFactory = bitmapFactory;
        _pdfManager = pdfManager;
    }

    public Renderer rendererForAsset(Article article, Asset asset) {
        if (asset instanceof PdfAsset) {
            // Plain PDF assets are rendered for display at one pixel per point.
            return rendererForPdfAsset(article, (PdfAsset) asset, true, false);
        }
        return () -> _bitmapFactory.decodeFile(asset.getFile(article));
    }

    /** The first page for display, else for print; at two pixels a point when highRes, else one. */
    public Renderer rendererForPdfAsset(Article article, PdfAsset asset, boolean forDisplay, boolean highRes) {
        return () -> {
            try {
                // For example, a page 300 points wide gives 600 pixels when highRes and 300
                // otherwise.
                return _pdfManager.renderFirstPage(asset.getFile(article), highRes ? 2 : 1, forDisplay);
            } catch (IOException | RuntimeException e) {
                DpsLog.w(DpsLogCategory.OVERLAYS, e, "Cannot render %s", asset.uri);
                return null;
            }
        };
    }
}
