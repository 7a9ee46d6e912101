// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.content.overlays.binding;


import javax.inject.Inject;

public class OverlayBindingActionService {
    @Inject public OverlayBindingActionService() {}
    public android.view.View getOverlayById(co.uk.bradera.amxcommercialv1.model.Article a, String id) { return null; }
}
