/*
 * Tracks folio downloads from monitor until their completed signal fires, which both normal ending
 * and cancel trigger, and cancels some or all of them on request.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the folio downloads that run, in the order they were handed in, until each ends.
 */
@Singleton
public class FolioDownloadManager implements DownloadManager {

    /**
     * Held in monitor order, so index 0 is the oldest download still tracked.
     */
    private final List<BaseFolioDownload<?>> _downloads = new ArrayList<BaseFolioDownload<?>>();

    @Inject
    public FolioDownloadManager() {
    }

    @Override
    public synchronized void monitor(final BaseFolioDownload<?> download) {
        _downloads.add(download);
        // Operation.cancel dispatches this signal too, so a canceled download leaves the list the
        // same way a finished one does.
        download.getCompletedSignal().add(new Signal.Handler<Operation<?>>() {
            @Override
            public void onDispatch(Operation<?> operation) {
                synchronized (FolioDownloadManager.this) {
                    _downloads.remove(download);
                }
            }
        });
    }

    public synchronized List<BaseFolioDownload<?>> getDownloads() {
        return new ArrayList<BaseFolioDownload<?>>(_downloads);
    }

    @Override
    public void clearDownloadQueueExceptTop() {
        // Works on a copy, because each cancel removes an entry from the live list through the
        // handler in monitor. With [A, B, C], B and C are canceled and A keeps running.
        List<BaseFolioDownload<?>> downloads = getDownloads();
        for (int i = 1; i < downloads.size(); i++) {
            downloads.get(i).cancel();
        }
    }

    @Override
    public void informOfArchive(Folio folio) {
        for (BaseFolioDownload<?> download : getDownloads()) {
            // Matches by id, so every download for that folio is canceled.
            if (download.getFolio().getId().equals(folio.getId())) {
                download.cancel();
            }
        }
    }
}
