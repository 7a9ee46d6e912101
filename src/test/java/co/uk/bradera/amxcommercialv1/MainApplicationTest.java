/*
 * Checks application start-up: launching the library activity records it as the current activity
 * and inflates the HTML library view, and running onCreate again removes an archive left in the
 * RUNNING state along with its folio folder.
 */
package co.uk.bradera.amxcommercialv1;

import static org.junit.Assert.*;

import co.uk.bradera.amxcommercialv1.library.HtmlLibraryView;
import co.uk.bradera.amxcommercialv1.library.LibraryActivity;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchiveTest;
import co.uk.bradera.amxcommercialv1.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startOpensTheLibrary() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

        assertSame(activity, MainApplication.getCurrentActivity());
        assertTrue(activity.findViewById(R.id.html_library_view) instanceof HtmlLibraryView);
    }

    @Test
    public void startResumesAnArchiveLeftRunning() throws Exception {
        Folio folio = FolioArchiveTest.writeFolio("folio1");
        folio.persist();
        FolioArchive archive = MainApplication.getApplication().getApplicationGraph().get(FolioArchive.class);
        archive.setFolio(folio);
        archive.persist();
        // Raw SQL forces the stored row into RUNNING, as if the app had stopped partway through
        // archiving.
        FolioArchive.getDao().updateRaw("UPDATE folioarchive SET _state = ? WHERE _id = ?", "RUNNING", archive.getId());

        RuntimeEnvironment.getApplication().onCreate();

        // Cleanup is awaited rather than assumed to be synchronous: up to 100 polls 50 ms apart,
        // about 5 seconds, stopping once the table is empty.
        for (int i = 0; i < 100 && FolioArchive.getDao().countOf() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, FolioArchive.getDao().countOf());
        assertFalse(folio.getRoot().exists());
    }
}
