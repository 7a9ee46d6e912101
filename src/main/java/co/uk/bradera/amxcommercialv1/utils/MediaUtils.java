/*
 * Makes a MediaPlayer for a local file, ready to play.
 */
package co.uk.bradera.amxcommercialv1.utils;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class MediaUtils {

    @Inject
    public MediaUtils() {
    }

    /** A player of the file, prepared. */
    public MediaPlayer createMediaPlayer(File file) throws IOException {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getPath());
        // Synchronous prepare blocks the calling thread until the file is ready, and throws on
        // failure.
        player.prepare();
        return player;
    }
}
