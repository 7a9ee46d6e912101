// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.content;


import javax.inject.Inject;

public class MediaPlaybackManager {
    @Inject public MediaPlaybackManager() {}
    public void informOfArchive(co.uk.bradera.amxcommercialv1.model.Folio f) {}
}
