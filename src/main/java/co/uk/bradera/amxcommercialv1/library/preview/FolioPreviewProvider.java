/*
 * Gives each folio's cover bitmap, looking first in memory, then in the disk cache, then in the
 * folio's own cover file. Callers choose which folios stay decoded in memory and which keep a disk
 * copy, and anything outside those lists is dropped.
 */
package co.uk.bradera.amxcommercialv1.library.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.model.Orientation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Folio covers. A folio's cover is the file "cover.png" in its root; the disk cache holds copies
 * of covers named by folio id, the memory cache their decoded bitmaps.
 */
@Singleton
public class FolioPreviewProvider {

    private final Map<String, Bitmap> _memory = new HashMap<String, Bitmap>();
    /**
     * Lives under the app's cache directory, and the constructor creates it so copies can be
     * written into it.
     */
    private final File _diskDir = new File(MainApplication.getAppContext().getCacheDir(), "covers");

    @Inject
    public FolioPreviewProvider() {
        _diskDir.mkdirs();
    }

    // One cover serves both orientations.
    public void setHighPriorityPrefetchingOrientation(Orientation orientation) {
    }

    public synchronized void setFoliosToCacheInMemory(List<Folio> folios) {
        Map<String, Bitmap> kept = new HashMap<String, Bitmap>();
        for (Folio folio : folios) {
            // Built before the clear, so bitmaps already in memory are reused by getPreview
            // instead of being decoded again. A folio without a cover is kept with a null value.
            kept.put(folio.getId(), getPreview(folio));
        }
        _memory.clear();
        _memory.putAll(kept);
    }

    public void setFoliosToCacheOnDisk(List<Folio> folios) {
        Set<String> names = new HashSet<String>();
        for (Folio folio : folios) {
            File cached = new File(_diskDir, folio.getId());
            File cover = new File(folio.getRoot(), "cover.png");
            names.add(cached.getName());
            // An existing cached copy is kept as it is, and only a missing one is filled from the
            // folio's cover, when it has one.
            if (!cached.isFile() && cover.isFile()) {
                copy(cover, cached);
            }
        }
        // Anything in the cache directory not named by a listed folio id is deleted, so an empty
        // list empties the cache.
        for (File file : _diskDir.listFiles()) {
            if (!names.contains(file.getName())) {
                file.delete();
            }
        }
    }

    /**
     * The folio's cover, or null when it has none.
     */
    public synchronized Bitmap getPreview(Folio folio) {
        // containsKey rather than a null check, so a folio cached without a cover returns null
        // without touching the disk.
        if (_memory.containsKey(folio.getId())) {
            return _memory.get(folio.getId());
        }
        File file = new File(_diskDir, folio.getId());
        if (!file.isFile()) {
            file = new File(folio.getRoot(), "cover.png");
        }
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private void copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            DpsLog.e(DpsLogCategory.PREVIEW_IMAGES, e, "Cannot cache the cover of %s", from);
            // Removes a partial copy, because a file at that path would otherwise count as cached
            // and never be copied again.
            to.delete();
        }
    }
}
