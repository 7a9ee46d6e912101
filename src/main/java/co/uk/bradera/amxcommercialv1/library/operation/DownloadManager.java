/*
 * Contract for monitoring folio downloads and for being told when a folio is archived, as
 * FolioArchive does.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.model.Folio;

public interface DownloadManager {
    public void monitor(BaseFolioDownload<?> download);
    public void clearDownloadQueueExceptTop();
    public void informOfArchive(Folio folio);
}
