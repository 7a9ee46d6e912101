/*
 * Runs FolioArchive, the operation that archives a folio, through the application graph and checks
 * what it leaves: folio state, files, database rows and downloads in flight. The static helpers
 * are shared: setSetting edits the settings SettingsService holds, writeFolio puts a folio on disk
 * and returns the model's Folio for it, and archive starts an archive and blocks until its
 * completed signal fires. Download is a no-op download on the archive's executor, used to see
 * which downloads the download manager cancels.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import static org.junit.Assert.*;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.configuration.SettingsService;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.model.Folio;

import dagger.ObjectGraph;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioArchiveTest {

    /** Sets one of the shipped settings for this test's application. */
    public static void setSetting(String key, String value) throws Exception {
        // The settings live in a private Properties field, reached by reflection; a null value
        // removes the key.
        Field field = SettingsService.class.getDeclaredField("_settings");
        field.setAccessible(true);
        Properties settings = (Properties) field.get(graph().get(SettingsService.class));
        if (null == value) {
            settings.remove(key);
        } else {
            settings.setProperty(key, value);
        }
    }

    /** Writes a folio folder with one article under the library's folios directory. */
    public static Folio writeFolio(String id) throws Exception {
        File article = new File(LibraryModel.getFoliosDirectory(), id + "/article1");
        article.mkdirs();
        Files.writeString(new File(article, "Folio.xml").toPath(), "<overlays/>");
        // Returns the model's own Folio object, which later asserts compare by identity.
        return graph().get(LibraryModel.class).getFolio(id);
    }

    static ObjectGraph graph() {
        return MainApplication.getApplication().getApplicationGraph();
    }

    static FolioArchive archive(Folio folio) throws Exception {
        FolioArchive archive = graph().get(FolioArchive.class);
        archive.setFolio(folio);
        // The latch counts down on completion; the failure test shows failed runs reach this
        // signal too, and a run that never ends fails the assert after 10 s.
        final CountDownLatch ended = new CountDownLatch(1);
        archive.getCompletedSignal().add(operation -> ended.countDown());
        archive.start();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        return archive;
    }

    static class Download extends BaseFolioDownload<Void> {
        Download(Folio folio) {
            super(folio);
            _backgroundExecutor = graph().get(FolioArchive.class)._executor;
        }

        @Override
        protected void doWork() {
        }
    }

    @Test
    public void archiveResetsTheFolioAndTellsTheDownloads() throws Exception {
        Folio folio = writeFolio("folio1");
        folio.persist();
        Download download = new Download(folio);
        // The monitored download is for the folio being archived, so archiving must cancel it.
        graph().get(FolioArchive.class)._downloadManager.monitor(download);

        FolioArchive archive = archive(folio);

        assertEquals(OperationState.COMPLETED, archive.getState());
        assertEquals(OperationState.CANCELED, download.getState());
        assertFalse(folio.isViewable());
        // The folder is deleted and the operation row removed, yet the model keeps the same Folio
        // object, only no longer viewable.
        assertFalse(folio.getRoot().exists());
        assertEquals(0, FolioArchive.getDao().countOf());
        assertSame(folio, graph().get(LibraryModel.class).getFolio("folio1"));
    }

    @Test
    public void contentViewerWithoutSignInDropsTheFolio() throws Exception {
        // With this setting on, archiving removes the folio from the model and from the folio
        // table as well.
        setSetting("AdobeContentViewer", "true");
        Folio folio = writeFolio("folio1");
        folio.persist();

        archive(folio);

        assertNull(graph().get(LibraryModel.class).getFolio("folio1"));
        assertNull(Folio.getDao().queryForId("folio1"));
        assertEquals(0, FolioArchive.getDao().countOf());
    }

    @Test
    public void onlyAFailureThatMayPassKeepsTheRow() throws Exception {
        // Without a folio the failure is terminal and no operation row is kept.
        FolioArchive terminal = archive(null);
        assertEquals(OperationState.FAILED, terminal.getState());
        assertTrue(terminal.isFailureTerminal());
        assertEquals(0, FolioArchive.getDao().countOf());

        // The folio's row cannot be removed without its table: a database failure.
        setSetting("AdobeContentViewer", "true");
        Folio folio = writeFolio("folio1");
        // Dropping the table makes removing the folio's row fail, a failure that is not terminal,
        // so the operation row stays with state FAILED.
        Folio.getDao().executeRaw("DROP TABLE folio");
        FolioArchive stored = archive(folio);
        assertEquals(OperationState.FAILED, stored.getState());
        assertFalse(stored.isFailureTerminal());
        assertEquals(OperationState.FAILED, FolioArchive.getDao().queryForId(stored.getId()).getState());
    }

    @Test
    public void downloadManagerKeepsDownloadsUntilTheyEnd() throws Exception {
        DownloadManager manager = graph().get(FolioArchive.class)._downloadManager;
        Folio folio = writeFolio("folio1");
        Folio other = new Folio(new File("folio2"));
        Download top = new Download(folio);
        Download second = new Download(other);
        Download third = new Download(folio);
        Download finished = new Download(other);
        for (Download download : new Download[] {top, second, third, finished}) {
            manager.monitor(download);
        }
        // Only finished is started; polling up to 100 × 50 ms waits for it to complete, after
        // which the manager holds the other three.
        finished.start();
        for (int i = 0; i < 100 && finished.getState() != OperationState.COMPLETED; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, ((FolioDownloadManager) manager).getDownloads().size());

        // Archiving folio cancels its two downloads and leaves second, for another folio,
        // untouched.
        manager.informOfArchive(folio);
        assertEquals(OperationState.CANCELED, top.getState());
        assertEquals(OperationState.CANCELED, third.getState());
        assertEquals(OperationState.CREATED, second.getState());

        Download last = new Download(folio);
        manager.monitor(last);
        // With top and third canceled, second heads the queue and is kept, while last after it is
        // canceled.
        manager.clearDownloadQueueExceptTop();
        assertEquals(OperationState.CREATED, second.getState());
        assertEquals(OperationState.CANCELED, last.getState());
    }
}
