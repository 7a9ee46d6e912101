/*
 * Checks DownloadProgress.override, which copies this object's counters into a target with each
 * non-null argument replacing one counter, and equality, which compares counters and exact class.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import static org.junit.Assert.*;

import org.junit.Test;

public class DownloadProgressTest {

    @Test
    public void overrideCopiesEachCounterUnlessGivenAnother() {
        DownloadProgress progress = new DownloadProgress(1000);
        progress.setBytesDownloaded(100);
        DownloadProgress validated = new DownloadProgress(0);
        // The third to fifth arguments set downloaded, extracted and validated; null keeps this
        // object's value.
        progress.override(validated, null, null, 40L, 30L);

        DownloadProgress copy = new DownloadProgress(0);
        validated.override(copy, null, 500L, null, null);
        // Total 1000 passes through both copies unchanged, while the 100 downloaded bytes are
        // replaced by 500.
        assertEquals(1000, copy.getTotalBytes());
        assertEquals(500, copy.getBytesDownloaded());
        assertEquals(30, copy.getBytesValidated());
        assertEquals(40, copy.getBytesExtracted());
    }

    @Test
    public void equalCountersOfTheSameClassAreEqual() {
        DownloadProgress progress = new DownloadProgress(1000);
        DownloadProgress same = new DownloadProgress(0);
        progress.override(same, null, null, 40L, 30L);
        DownloadProgress other = new DownloadProgress(0);
        progress.override(other, null, null, 30L, 40L);

        // A fresh object has zero extracted and validated, so it differs from same.
        assertNotEquals(same, new DownloadProgress(1000));
        // Overriding into itself sets progress's own counters to 40 and 30, now matching same; the
        // anonymous subclass at the end differs only in class.
        progress.override(progress, null, null, 40L, 30L);
        assertEquals(progress, same);
        assertEquals(progress.hashCode(), same.hashCode());
        assertNotEquals(progress, other);
        assertNotEquals(progress, new DownloadProgress(1000) { });
    }
}
