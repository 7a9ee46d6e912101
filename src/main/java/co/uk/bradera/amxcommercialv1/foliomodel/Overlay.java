package co.uk.bradera.amxcommercialv1.foliomodel;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * An interactive element of an article, placed at its bounds for each orientation.
 */
public abstract class Overlay {
    public String id;
    public Rect portraitBounds;
    public Rect landscapeBounds;
    public String contentDescriptionForAutomation;
    public final List<OnEventOverlayBinding> bindings = new ArrayList<OnEventOverlayBinding>();

    protected Overlay(String id) {
        this.id = id;
    }
}
