/*
 * Action read from a sleep element; timeInMs and loopCount come from its attributes.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

public class SleepOverlayAction extends BaseOverlayAction {
    public int timeInMs;
    public int loopCount;
}
