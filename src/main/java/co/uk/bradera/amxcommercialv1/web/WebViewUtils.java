/*
 * Configures a WebView for the viewer by turning on JavaScript, DOM storage and file access in its
 * settings; the lint suppression covers the warning about enabling JavaScript.
 */
package co.uk.bradera.amxcommercialv1.web;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import javax.inject.Inject;

public class WebViewUtils {

    @Inject
    public WebViewUtils() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void applyViewerConfig(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
