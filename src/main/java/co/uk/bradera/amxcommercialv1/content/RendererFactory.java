// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.content;


import javax.inject.Inject;

public class RendererFactory {
    @Inject public RendererFactory() {}
    public Renderer rendererForAsset(co.uk.bradera.amxcommercialv1.model.Article a, co.uk.bradera.amxcommercialv1.foliomodel.Asset s) { return null; }
    public Renderer rendererForPdfAsset(co.uk.bradera.amxcommercialv1.model.Article a, co.uk.bradera.amxcommercialv1.foliomodel.PdfAsset s, boolean x, boolean y) { return null; }
}
