// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.jsapi;

import java.util.HashMap;
import java.util.Map;

public abstract class JsApiMediator {
    protected Map<String, JsApiService> _services = new HashMap<String, JsApiService>();
    public JsApiMediator(android.webkit.WebView v) {
        co.uk.bradera.amxcommercialv1.MainApplication.getApplication().getApplicationGraph().inject(this);
    }
    protected abstract String getJsApiReadyEventType();
    protected abstract String getJsApiActionsEventType();
}
