// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.folioview.controller;


import javax.inject.Inject;

public class FolioViewUtils {
    @Inject public FolioViewUtils() {}

}
