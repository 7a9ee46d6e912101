package co.uk.bradera.amxcommercialv1.foliomodel;

/**
 * Runs its action when its overlay sees the event.
 */
public class OnEventOverlayBinding {

    public enum Type { CLICK }

    public final Type type;
    public BaseOverlayAction action;

    public OnEventOverlayBinding(Type type) {
        this.type = type;
    }
}
