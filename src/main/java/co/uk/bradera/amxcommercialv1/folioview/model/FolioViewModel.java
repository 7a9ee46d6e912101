// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.folioview.model;


import javax.inject.Inject;

public class FolioViewModel {
    @Inject public FolioViewModel() {}
    public co.uk.bradera.amxcommercialv1.model.Folio getCurrentFolio() { return null; }
    public co.uk.bradera.amxcommercialv1.signal.Signal<co.uk.bradera.amxcommercialv1.signal.ChangeSignalMessage<co.uk.bradera.amxcommercialv1.model.Folio>> getCurrentFolioChangedSignal() { return null; }
    public Object getOverlay(co.uk.bradera.amxcommercialv1.foliomodel.Overlay o, co.uk.bradera.amxcommercialv1.model.Article a) { return null; }
}
