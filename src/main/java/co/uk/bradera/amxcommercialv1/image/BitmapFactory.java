/*
 * Wraps Android's static decodeFile in an instance so decoding can be injected; the result is null
 * when the file cannot be decoded.
 */
package co.uk.bradera.amxcommercialv1.image;

import android.graphics.Bitmap;

import java.io.File;

import javax.inject.Inject;

public class BitmapFactory {
    @Inject
    public BitmapFactory() {
    }

    public Bitmap decodeFile(File file) {
        return android.graphics.BitmapFactory.decodeFile(file.getPath());
    }
}
