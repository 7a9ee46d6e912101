/*
 * The two screen orientations a cover prefetch request may name.
 */
package co.uk.bradera.amxcommercialv1.model;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
