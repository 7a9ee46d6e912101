/*
 * Button overlay model holding normal and down images for portrait and landscape.
 */
package co.uk.bradera.amxcommercialv1.foliomodel;

public class ButtonOverlay extends Overlay {
    public Asset portraitNormalAsset;
    public Asset landscapeNormalAsset;
    public Asset portraitDownAsset;
    public Asset landscapeDownAsset;

    public ButtonOverlay(String id) {
        super(id);
    }
}
