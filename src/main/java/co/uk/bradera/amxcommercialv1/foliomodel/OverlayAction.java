package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * A simple action for the overlay named by target, or for the overlay that sends it.
 */
public class OverlayAction extends BaseOverlayAction {

    public enum Type { PLAY, PAUSE, STOP, GO_TO_STATE, NEXT_STATE, PREVIOUS_STATE }

    public String target;
    public Type type;
    public String stateId;
}
