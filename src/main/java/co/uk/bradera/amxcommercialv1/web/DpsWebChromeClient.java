/*
 * Suppresses JavaScript alert dialogs in a WebView unless they are turned on through
 * setJsAlertsEnabled; the flag starts false.
 */
package co.uk.bradera.amxcommercialv1.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class DpsWebChromeClient extends WebChromeClient {

    private boolean _jsAlertsEnabled;

    public void setJsAlertsEnabled(boolean enabled) {
        _jsAlertsEnabled = enabled;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (_jsAlertsEnabled) {
            return super.onJsAlert(view, url, message, result);
        }
        // Confirming lets the page's alert call return, and returning true tells the WebView that
        // no dialog is needed.
        result.confirm();
        return true;
    }
}
