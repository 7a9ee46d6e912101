/*
 * A PARALLEL or SEQUENCE group of child actions, typed by its XML element name; loopCount is 1
 * unless it is set.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class OverlayActionGroup extends BaseOverlayAction {

    public enum Type { PARALLEL, SEQUENCE }

    public Type type;
    public final List<BaseOverlayAction> actions = new ArrayList<BaseOverlayAction>();
    public int loopCount = 1;
}
