/*
 * Checks FolioOpenController in two ways. Whether a folio may open on its own after download
 * depends on the AutoOpenFolioAfterDownload setting, with a new controller made after each setting
 * change, and on the folio's own state. openFolio starts FolioActivity from the current activity,
 * by folioId for a Folio or by a folio_dir URI for a directory.
 */
package co.uk.bradera.amxcommercialv1.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.folioview.FolioActivity;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchiveTest;
import co.uk.bradera.amxcommercialv1.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioOpenControllerTest {

    private static FolioOpenController controller() {
        return MainApplication.getApplication().getApplicationGraph().get(FolioOpenController.class);
    }

    /**
     * A new controller outside the graph that shares the graph controller's settings service.
     */
    private static FolioOpenController fresh() {
        FolioOpenController controller = new FolioOpenController();
        controller._settingsService = controller()._settingsService;
        return controller;
    }

    @Test
    public void autoOpenFollowsTheSettingAndTheFolio() throws Exception {
        Folio folio = FolioArchiveTest.writeFolio("folio1");
        // With the setting never set, auto-open is refused, and a null value is refused too.
        assertFalse(controller().canAutoOpenFolio(folio));

        FolioArchiveTest.setSetting("AutoOpenFolioAfterDownload", null);
        assertFalse(fresh().canAutoOpenFolio(folio));

        FolioArchiveTest.setSetting("AutoOpenFolioAfterDownload", "true");
        FolioOpenController autoOpen = fresh();
        assertTrue(autoOpen.canAutoOpenFolio(folio));
        // Resetting the folio makes it ineligible even with the setting on.
        folio.reset(null);
        assertFalse(autoOpen.canAutoOpenFolio(folio));
    }

    @Test
    public void openFolioStartsTheReaderFromTheCurrentActivity() throws Exception {
        Folio folio = FolioArchiveTest.writeFolio("folio1");
        // Called before any activity exists, it must not throw.
        controller().openFolio(folio);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller().openFolio(folio);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("folio1", intent.getStringExtra("folioId"));

        controller().openFolio(folio.getRoot());
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(folio.getRoot()), intent.getParcelableExtra("folio_dir"));
        // After the two intents are consumed, no further intent was started from this activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
