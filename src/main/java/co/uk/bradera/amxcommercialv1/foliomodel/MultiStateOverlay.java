package co.uk.bradera.amxcommercialv1.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its states at a time; as a slideshow it moves to the next state every delayMs.
 */
public class MultiStateOverlay extends Overlay {
    public final List<State> states = new ArrayList<State>();
    public int initialStateIndex;
    public boolean autoStart;
    public int delayMs = 1000;
    public boolean loop;

    public MultiStateOverlay(String id) {
        super(id);
    }

    public static class State {
        public final String id;
        public final List<Overlay> overlays = new ArrayList<Overlay>();

        public State(String id) {
            this.id = id;
        }
    }
}
