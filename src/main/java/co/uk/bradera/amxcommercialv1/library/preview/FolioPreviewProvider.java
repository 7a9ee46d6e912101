// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.library.preview;

import java.util.List;
import co.uk.bradera.amxcommercialv1.model.*;
import javax.inject.Inject;

public class FolioPreviewProvider {
    @Inject public FolioPreviewProvider() {}
    public void setHighPriorityPrefetchingOrientation(Orientation o) {}
    public void setFoliosToCacheInMemory(List<Folio> f) {}
    public void setFoliosToCacheOnDisk(List<Folio> f) {}
}
