package co.uk.bradera.amxcommercialv1.content;

import android.graphics.Bitmap;

public interface Renderer {
    /** The asset's bitmap, null when it cannot be read. */
    Bitmap render();
}
