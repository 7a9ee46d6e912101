/*
 * Launches FolioActivity against folios written to disk and checks what its content frame shows.
 * article writes an article folder with a Folio.xml and a 4 by 4 a.png; image produces XML for one
 * image overlay with the given portrait bounds; assertAt requires exactly one child in the content
 * frame and compares its margins and size with the bounds. The activity is opened either by a
 * folio_dir URI or by folioId through the library model.
 */
package co.uk.bradera.amxcommercialv1.folioview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OpenLinkAction;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

    private static File article(File folio, String id, String xml) throws Exception {
        File dir = new File(folio, id);
        dir.mkdirs();
        Files.writeString(new File(dir, "Folio.xml").toPath(), xml);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    private static String image(String bounds) {
        return "<article><image id='i' portraitBounds='" + bounds + "'>"
                + "<asset field='portraitAsset' src='a.png'/></image></article>";
    }

    private static FolioActivity launch(Intent intent) {
        return Robolectric.buildActivity(FolioActivity.class, intent).setup().get();
    }

    private static ViewGroup content(FolioActivity activity) {
        // The activity's root view is the first child of android.R.id.content, and the overlays
        // are its children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertAt(FolioActivity activity, int... bounds) {
        assertEquals(1, content(activity).getChildCount());
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) content(activity).getChildAt(0).getLayoutParams();
        // Bounds 10,20,30,40 are expected as left margin 10, top margin 20, width 30 and height
        // 40.
        assertArrayEquals(bounds, new int[] {p.leftMargin, p.topMargin, p.width, p.height});
    }

    @Test
    public void showsFirstArticleOverlayAtItsBoundsAndNavtoSwitchesArticle() throws Exception {
        File folio = new File(MainApplication.getAppContext().getFilesDir(), "f1");
        article(folio, "a1", image("10,20,30,40"));
        article(folio, "a2", image("5,6,7,8"));
        // Opening by folio_dir makes that folder the current folio and shows article a1.
        FolioActivity activity = launch(new Intent().putExtra("folio_dir", Uri.fromFile(folio)));
        assertEquals(folio, activity._folioViewModel.getCurrentFolio().getRoot());
        assertAt(activity, 10, 20, 30, 40);

        // A navto link run with no sender and no binding service still switches the activity's
        // model to a2 once the looper idles.
        OverlayActionTasks.createTaskForAction(new OpenLinkAction(Uri.parse("navto://a2"), false, false),
                null, "l", OnEventOverlayBinding.Type.CLICK, null).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a2", activity._folioViewModel.getCurrentArticle().getId());
        assertAt(activity, 5, 6, 7, 8);
    }

    @Test
    public void brokenAndMissingFolioXmlAreLoggedAndShowNothing() throws Exception {
        File broken = new File(MainApplication.getAppContext().getFilesDir(), "f1");
        // Truncated XML must be logged as XML_PARSE and leave the content frame empty.
        article(broken, "a1", "<article><image id='i'");
        assertEquals(0, content(launch(new Intent().putExtra("folio_dir", Uri.fromFile(broken)))).getChildCount());

        // f2 goes in the library folios directory so that it can be opened by id.
        File missing = article(new File(LibraryModel.getFoliosDirectory(), "f2"), "a1", image("1,1,1,1"));
        // The articles are read through the library model while Folio.xml still exists; deleting
        // it afterwards makes the launch hit the MISSING_DATA case.
        MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolio("f2").getArticles();
        new File(missing, "Folio.xml").delete();
        assertEquals(0, content(launch(new Intent().putExtra("folioId", "f2"))).getChildCount());

        // Both failures are checked in the FOLIO_PROCESSING log tag, and the log text doubles as
        // the failure message.
        String logs = ShadowLog.getLogsForTag("FOLIO_PROCESSING").toString();
        assertTrue(logs, logs.contains("VIEWER_ARTICLE_ERROR XML_PARSE") && logs.contains("VIEWER_ARTICLE_ERROR MISSING_DATA"));
    }
}
