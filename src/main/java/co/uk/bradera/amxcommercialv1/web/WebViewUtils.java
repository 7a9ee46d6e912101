// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.web;


import javax.inject.Inject;

public class WebViewUtils {
    @Inject public WebViewUtils() {}
    public void applyViewerConfig(android.webkit.WebView v) {}
}
