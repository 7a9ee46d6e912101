/*
 * A Robolectric test used as a launcher that makes no assertions: launch seeds the folios
 * directory, starts the library screen, drains the main looper, then serialises the view hierarchy
 * through the recursive dump and rasterises the decor view. dump also activates each WebView's
 * bridge, so printing changes the page's state.
 */
package co.uk.bradera.amxcommercialv1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import co.uk.bradera.amxcommercialv1.jsapi.JsApiMediator;
import co.uk.bradera.amxcommercialv1.library.LibraryActivity;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric: copies the folio folders under -Dfolios (if given) into the
 * app's folios directory, launches LibraryActivity and writes its view tree (with what an HTML
 * library page gets from its bridge) and a PNG of the screen to target/. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String folios = System.getProperty("folios");
        // Without the property, the app starts with whatever its folios directory already holds.
        if (null != folios) {
            Path from = new File(folios).toPath();
            Path to = LibraryModel.getFoliosDirectory().toPath();
            // Files.walk gives parents before children, and copying a directory entry creates it
            // empty, so each folder exists in the target before its files arrive as later entries;
            // try-with-resources closes the walk stream.
            try (var paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    Files.copy(path, to.resolve(from.relativize(path).toString()));
                }
            }
        }
        Activity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // Runs the work the activity posted during setup before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        File out = new File("target");
        out.mkdirs();
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        System.out.print(tree);
        try (FileWriter writer = new FileWriter(new File(out, "screen.txt"))) {
            writer.write(tree.toString());
        }
        // The bitmap takes the decor view's laid-out size and root.draw paints the whole hierarchy
        // into it; PNG is lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * Appends one line per view with its class, left and top position and size, as in TextView
     * [0,24 320x48] "Hello", then recurses into the children with two more spaces of indent, so
     * depth reads from indentation.
     */
    private static void dump(View view, String indent, StringBuilder tree) {
        tree.append(indent).append(view.getClass().getSimpleName())
                .append(String.format(" [%d,%d %dx%d]", view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
        if (view instanceof TextView) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            // What the page gets from its bridge once it activates it.
            JsApiMediator bridge = (JsApiMediator) shadowOf((WebView) view).getJavascriptInterface("_adobedps_native_bridge");
            // Idling after activation lets the work that activate posts run before the last
            // evaluated script is read.
            bridge.activate();
            shadowOf(Looper.getMainLooper()).idle();
            tree.append(" ").append(((WebView) view).getUrl()).append("\n").append(indent).append("  page got: ")
                    .append(shadowOf((WebView) view).getLastEvaluatedJavascript());
        }
        tree.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
