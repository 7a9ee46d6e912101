/*
 * Renders a PDF's first page into a new bitmap through Android's PdfRenderer.
 */
package co.uk.bradera.amxcommercialv1.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class PdfManager {
    @Inject
    public PdfManager() {
    }

    /** The first page on white, at scale pixels per point. */
    public Bitmap renderFirstPage(File file, float scale, boolean forDisplay) throws IOException {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // Page size is in points, so at scale 2 a 612 x 792 page becomes a 1224 x 1584 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * scale), Math.round(page.getHeight() * scale), Bitmap.Config.ARGB_8888);
            // A new bitmap is transparent and rendering draws only the page's content, so this
            // fill becomes the white background.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, forDisplay ? PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY : PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            return bitmap;
        }
    }
}
