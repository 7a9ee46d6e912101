/*
 * Parses one article XML containing each supported element kind through FolioXmlReader and checks
 * the resulting descriptor: overlay order and classes, bounds conversion, asset types, link flags,
 * nested action groups, multi-state children and image sequences. A 3 by 2 PNG is written to the
 * files folder first, so the image asset's dimensions can be read from disk.
 */
package co.uk.bradera.amxcommercialv1.foliomodel.parser;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.foliomodel.*;
import co.uk.bradera.amxcommercialv1.model.vo.ArticleDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioXmlReaderTest {

    @Test
    public void readsEveryElementKind() throws Exception {
        File folder = MainApplication.getAppContext().getFilesDir();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "p.png"))) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The XML stream and the folder used to resolve asset files are passed separately.
        ArticleDescriptor d = new FolioXmlReader().readArticleFolioXml(new ByteArrayInputStream(("<article title='T'>"
                + "<image id='i' portraitBounds='1,2,3,4'><asset field='portraitAsset' src='p.png'/>"
                + "<asset field='landscapePdfThumbnail' src='t.pdf'/></image>"
                + "<hyperlink id='h' uri='navto://a2' openInApplication='true'/>"
                + "<button id='b'><binding event='click'><sequence loopCount='2'><parallel><sleep timeInMs='500' loopCount='3'/>"
                + "<action target='m' type='go-to-state' stateId='s2'/></parallel>"
                + "<open-link uri='http://x.org' requestConfirmation='true'/></sequence></binding></button>"
                + "<multi-state id='m'><state id='s1'><image id='n'/></state><state id='s2'/></multi-state>"
                + "<web-view id='w' url='w.html'/><video id='v' url='v.mp4'/><audio id='a' url='a.mp3'/>"
                + "<scrollable-frame id='s'/><image-sequence id='q' framesPerSecond='5'><asset field='frames' src='1.png'/></image-sequence>"
                + "<image-pan id='p'/></article>").getBytes()), folder, false);

        assertEquals("T", d.title);
        String kinds = "";
        // Builds simple class names with Overlay replaced by a space, so ImageOverlay becomes
        // "Image ", showing one overlay per element in document order.
        for (Overlay o : d.overlays) kinds += o.getClass().getSimpleName().replace("Overlay", " ");
        assertEquals("Image Hyperlink Button MultiState Webview Video Audio ScrollableFrame ImageSequence ImagePan ", kinds);

        ImageOverlay image = (ImageOverlay) d.overlays.get(0);
        // portraitBounds reads as x,y,width,height: 1,2,3,4 gives a Rect with left 1, top 2, right
        // 4 and bottom 6.
        assertEquals(new Rect(1, 2, 4, 6), image.portraitBounds);
        // The png src becomes a RasterAsset sized from the file on disk, 3 pixels wide, while the
        // pdf src becomes a PdfAsset.
        assertEquals(3, ((RasterAsset) image.portraitAsset).dimension.width);
        assertTrue(image.landscapePdfThumbnail instanceof PdfAsset);
        HyperlinkOverlay link = (HyperlinkOverlay) d.overlays.get(1);
        assertEquals(Uri.parse("navto://a2"), link.uri);
        // openInApplication sets its flag, and requestNavigationConfirmation stays false when the
        // attribute is absent.
        assertTrue(link.openInApplication && !link.requestNavigationConfirmation);

        OverlayActionGroup sequence = (OverlayActionGroup) d.overlays.get(2).bindings.get(0).action;
        // Type and loop count are concatenated: a sequence with loopCount 2 reads SEQUENCE2.
        assertEquals("SEQUENCE2", sequence.type.toString() + sequence.loopCount);
        OverlayActionGroup parallel = (OverlayActionGroup) sequence.actions.get(0);
        SleepOverlayAction sleep = (SleepOverlayAction) parallel.actions.get(0);
        // Sleep keeps its own loop count: 500 ms times 3 is 1500.
        assertEquals(1500, sleep.timeInMs * sleep.loopCount);
        OverlayAction action = (OverlayAction) parallel.actions.get(1);
        assertEquals("m s2 GO_TO_STATE", action.target + " " + action.stateId + " " + action.type);
        OpenLinkAction open = (OpenLinkAction) sequence.actions.get(1);
        // open-link takes requestConfirmation from its attribute, and openInApp is false when the
        // attribute is absent.
        assertTrue(open.uri.toString().equals("http://x.org") && open.requestConfirmation && !open.openInApp);

        MultiStateOverlay multi = (MultiStateOverlay) d.overlays.get(3);
        // States keep document order and their children are parsed as nested overlays: s2 is the
        // second state and n is the first state's image.
        assertEquals("s2n", multi.states.get(1).id + multi.states.get(0).overlays.get(0).id);
        ImageSequenceOverlay frames = (ImageSequenceOverlay) d.overlays.get(8);
        // Index 8 is the image-sequence, whose frames come from asset elements with field frames.
        assertEquals("5 1.png", frames.framesPerSecond + " " + frames.frames.get(0).uri);
    }
}
