package co.uk.bradera.amxcommercialv1.content.overlays;

import android.graphics.Bitmap;
import co.uk.bradera.amxcommercialv1.pdf.PdfManager;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchPdfTest {
    @Test
    public void pdf() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.pdf");
        String pdf = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 20 10]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        Files.write(f.toPath(), pdf.getBytes());
        try {
            Bitmap b = new PdfManager().renderFirstPage(f, 2, true);
            System.out.println("PDF BITMAP " + b.getWidth() + "x" + b.getHeight());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
