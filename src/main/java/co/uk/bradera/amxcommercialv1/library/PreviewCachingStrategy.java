package co.uk.bradera.amxcommercialv1.library;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AbsListView;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.model.Orientation;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@see DataSetObserver} implementation to keep track of the data displayed in the Library in order
 * to pre-fetch cover previews from the {@see FolioPreviewProvider}.
 *
 */
public class PreviewCachingStrategy extends DataSetObserver implements View.OnLayoutChangeListener, AbsListView.OnScrollListener {

    private final static int CACHE_MEMORY_SIZE = 8; // number of elements before and after the first visible element
    private final static int CACHE_DISK_SIZE = 500;  // number of elements before and after the first visible element
    private final static int DISK_UPDATE_EPSILON = CACHE_DISK_SIZE/2; // minimum scroll distance required to update the disk cache

    private final FolioPreviewProvider _previewProvider;
    private final CoverGridView _view;

    private int _lastMemoryUpdatePosition = -1;
    private int _lastDiskUpdatePosition = -1;



    public PreviewCachingStrategy(CoverGridView view, FolioPreviewProvider previewProvider)
    {
        _previewProvider = previewProvider;
        _previewProvider.setHighPriorityPrefetchingOrientation(Orientation.PORTRAIT);

        _view = view;
        _view.addOnLayoutChangeListener(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Nothing to do here
    }


    // Called to update the caches
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateCachingWindows(firstVisibleItem, visibleItemCount, totalItemCount);
    }


    private void updateCachingWindows(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (visibleItemCount > 0 && totalItemCount > 0) {
            // Only change the set of in-memory images if we scrolled at least one list row
            if (_lastMemoryUpdatePosition != firstVisibleItem) {
                int minMemPosition = Math.max(0, firstVisibleItem - CACHE_MEMORY_SIZE);
                int maxMemPosition = Math.max(0, Math.min(totalItemCount - 1, firstVisibleItem + visibleItemCount - 1 + CACHE_MEMORY_SIZE));

                List<Folio> foliosToPrefetch = new ArrayList<Folio>(maxMemPosition - minMemPosition + 1);
                for (int idx = minMemPosition; idx <= maxMemPosition; ++idx) {
                    // Collect all Folios of the covers in the row that needs caching
                    List<Folio> folios = (List<Folio>) _view.getItemAtPosition(idx);
                    if (null != folios) {
                        foliosToPrefetch.addAll(folios);
                    }
                }
                _previewProvider.setFoliosToCacheInMemory(foliosToPrefetch);
                DpsLog.i(DpsLogCategory.PREVIEW_IMAGES, "In-memory cache adjusted to window: (%d, %d)", minMemPosition, maxMemPosition);

                _lastMemoryUpdatePosition = firstVisibleItem;
            }

            // Only change the set of on-disk images if we scrolled at least a certain number of list rows
            if (-1 == _lastDiskUpdatePosition || Math.abs(_lastDiskUpdatePosition - firstVisibleItem) >= DISK_UPDATE_EPSILON) {
                // Cache more images on disk than in memory
                int minDiskPosition = Math.max(0, firstVisibleItem - CACHE_DISK_SIZE);
                int maxDiskPosition = Math.max(0, Math.min(totalItemCount - 1, firstVisibleItem + visibleItemCount - 1 + CACHE_DISK_SIZE));

                List<Folio> foliosToPersist = new ArrayList<Folio>(maxDiskPosition - minDiskPosition + 1);
                for (int idx = minDiskPosition; idx <= maxDiskPosition; ++idx) {
                    // Collect all Folios of the covers in the row that needs caching
                    List<Folio> folios = (List<Folio>) _view.getItemAtPosition(idx);
                    if (null != folios) {
                        foliosToPersist.addAll(folios);
                    }
                }
                _previewProvider.setFoliosToCacheOnDisk(foliosToPersist);
                DpsLog.i(DpsLogCategory.PREVIEW_IMAGES, "On-disk cache adjusted to window: (%d, %d)", minDiskPosition, maxDiskPosition);

                _lastDiskUpdatePosition = firstVisibleItem;
            }
        }
    }


    private void invalidateCurrentCachingWindow() {
        // Invalidate the cached position, to force an update of the window on the next scroll event
        _lastMemoryUpdatePosition = -1;
        _lastDiskUpdatePosition = -1;
    }


    // Called after a layout change
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        int visibleItemCount = _view.getLastVisiblePosition() - _view.getFirstVisiblePosition() + 1;
        if (visibleItemCount > 0)
        {
            invalidateCurrentCachingWindow();
            updateCachingWindows(_view.getFirstVisiblePosition(), visibleItemCount, _view.getAdapter().getCount());
        }
    }
}
