package co.uk.bradera.amxcommercialv1.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import javax.inject.Inject;

public class BitmapUtils {
    @Inject
    public BitmapUtils() {
    }

    /** Decodes the image subsampled by the largest power of two that keeps it at least width x height. */
    public Bitmap decodeScaled(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= Math.max(width, 1)
                && options.outHeight / (options.inSampleSize * 2) >= Math.max(height, 1)) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
