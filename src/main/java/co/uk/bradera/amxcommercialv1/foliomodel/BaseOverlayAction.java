/*
 * Base type of every action that a binding can hold.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

public abstract class BaseOverlayAction {
}
