// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.folioview.controller;


import javax.inject.Inject;

public class NavigationController {
    @Inject public NavigationController() {}
    public void handleNavToUri(android.net.Uri u) {}
    public void handleGoToUri(android.net.Uri u) {}
    public void handleUri(android.net.Uri u, boolean b) {}
}
