// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.web;

public class DpsWebChromeClient extends android.webkit.WebChromeClient {
    public void setJsAlertsEnabled(boolean b) {}
}
