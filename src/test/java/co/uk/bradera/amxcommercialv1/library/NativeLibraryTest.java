/*
 * Checks the native library screen: a grid whose rows each hold several folio covers, the preview
 * provider that caches those covers in memory and on disk, and the info view's link callback. Each
 * test calls open first, which writes folio folders with small PNG covers into the folios
 * directory, inflates the library layout into a bare activity and drains the main looper so the
 * grid has bound its rows. Tests then reach the grid's _libraryModel and _previewProvider fields
 * to change folios or inspect caching directly.
 */
package co.uk.bradera.amxcommercialv1.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.folioview.FolioActivity;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider;
import co.uk.bradera.amxcommercialv1.model.Folio;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {

    private Activity _activity;
    private CoverGridView _grid;

    // Folios f00, f01…, each with a cover but f03.
    private void open(int folioCount) throws Exception {
        for (int i = 0; i < folioCount; ++i) {
            File root = new File(LibraryModel.getFoliosDirectory(), String.format("f%02d", i));
            root.mkdirs();
            if (3 != i) {
                try (FileOutputStream out = new FileOutputStream(new File(root, "cover.png"))) {
                    // A 20 by 30 ARGB bitmap saved as PNG is enough for the grid to show a
                    // BitmapDrawable.
                    Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        _activity.setContentView(R.layout.library);
        _grid = _activity.findViewById(R.id.library_cover_grid);
        // Lets the grid's posted work run so its rows exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsRowsOfCoversAndTapOpensFolio() throws Exception {
        open(4);
        // Rows hold three covers: four folios make two rows, f00 to f02 in the first and f03 alone
        // in the second, whose unused slot at index 1 is invisible.
        assertEquals(2, _grid.getCount());
        ImageView withCover = (ImageView) ((ViewGroup) _grid.getChildAt(0)).getChildAt(2);
        ViewGroup lastRow = (ViewGroup) _grid.getChildAt(1);
        // f02 has a cover and shows it as a bitmap; f03 has none, so its slot shows something
        // else.
        assertTrue(withCover.getDrawable() instanceof BitmapDrawable);
        assertFalse(((ImageView) lastRow.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, lastRow.getChildAt(1).getVisibility());

        lastRow.getChildAt(0).performClick();
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("f03", intent.getStringExtra("folioId"));

        LibraryModel model = _grid._libraryModel;
        // Removing f00 leaves three folios, which fit one row once the looper runs.
        model.removeFolios(null, model.getFolios().subList(0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, _grid.getCount());
    }

    @Test
    public void scrollingMovesTheCachingWindows() throws Exception {
        // 45 folios make 15 rows; selecting row 14 scrolls to the end, so the first visible row
        // must be past row 8.
        open(45);
        _grid.setSelection(14);
        shadowOf(Looper.getMainLooper()).idle();
        int first = _grid.getFirstVisiblePosition();
        assertTrue(first > 8);

        FolioPreviewProvider provider = _grid._previewProvider;
        File diskCache = new File(_activity.getCacheDir(), "covers");
        // Every folio with a cover, all but f03, was written to the covers disk cache: 45 − 1 = 44
        // files.
        assertEquals(44, diskCache.list().length);
        List<Folio> folios = new ArrayList<Folio>();
        for (int row = 0; row < _grid.getCount(); ++row) {
            // Each grid item is the list of folios in one row, so this flattens them back into
            // order f00 to f44.
            folios.addAll((List<Folio>) _grid.getItemAtPosition(row));
        }
        // Shrinking the disk window to the first two folios deletes the other cached files.
        provider.setFoliosToCacheOnDisk(folios.subList(0, 2));
        assertEquals(new HashSet<String>(Arrays.asList("f00", "f01")), new HashSet<String>(Arrays.asList(diskCache.list())));

        // Only bitmaps held in memory survive their files.
        for (File file : diskCache.listFiles()) {
            file.delete();
        }
        for (Folio folio : folios) {
            new File(folio.getRoot(), "cover.png").delete();
        }
        for (int i = 0; i < folios.size(); ++i) {
            // With every file gone, a preview can only come from memory. The memory window starts
            // eight rows above the first visible row, at folio 3 × (first − 8); if first were 12
            // it would start at folio 12, so f00 to f11 give null and the rest a bitmap.
            assertEquals(folios.get(i).getId(), i >= 3 * (first - 8), null != provider.getPreview(folios.get(i)));
        }
    }

    @Test
    public void infoViewLinkReachesListener() throws Exception {
        open(0);
        final List<String> urls = new ArrayList<String>();
        ((LibraryInfoView) _activity.findViewById(R.id.library_info_view)).setOnLinkClickListener(new LibraryInfoView.OnLinkClickListener() {
            @Override
            public void onClick(String url) {
                urls.add(url);
            }
        });
        TextView signIn = _activity.findViewById(R.id.library_info_view_signinText);
        Spanned text = (Spanned) signIn.getText();
        // Invokes the first link span in the sign-in text directly, as a tap on it would, and the
        // listener receives its URL.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(signIn);
        assertEquals("https://example.com/signin", urls.get(0));
    }
}
