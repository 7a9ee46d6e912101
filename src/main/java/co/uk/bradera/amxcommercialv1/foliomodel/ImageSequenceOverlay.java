/*
 * Image sequence overlay model: frames in order, played at framesPerSecond (10 unless the XML sets
 * it), with autostart and looping flags.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class ImageSequenceOverlay extends Overlay {
    public final List<Asset> frames = new ArrayList<Asset>();
    public int framesPerSecond = 10;
    public boolean autoStart;
    public boolean loop;

    public ImageSequenceOverlay(String id) {
        super(id);
    }
}
