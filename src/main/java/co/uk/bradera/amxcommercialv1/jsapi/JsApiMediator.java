/*
 * Bridges a WebView page and a set of named JS services; subclasses fill _services and name the
 * two event types. activate subscribes one shared handler to every service's update signal and
 * sends each service's init JSON in a single ready event. action parses the page's JSON and routes
 * its data to the named service. Every update becomes a page event, and each script is run on the
 * UI thread.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls activate(), then action('{"service":name,"data":{"method":..}}'). It gets window
 * CustomEvents: the ready event, detail {name: init JSON or null, ..}, then an actions event per
 * update, detail {"path":"name[.part]","update":..}.
 */
public abstract class JsApiMediator {

    /**
     * Filled by the inject call in the constructor.
     */
    @Inject
    ThreadUtils _threadUtils;

    /**
     * Keyed by the name the page sends as "service"; subclasses fill it, and activate and action
     * read it.
     */
    protected Map<String, JsApiService> _services = new HashMap<String, JsApiService>();

    private final WebView _webView;
    /**
     * One handler serves all services, so every update reaches the page as an actions event with
     * the update as its detail.
     */
    private final Signal.Handler<JSONObject> _updateHandler = update -> sendEvent(getJsApiActionsEventType(), update);

    public JsApiMediator(WebView webView) {
        _webView = webView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    protected abstract String getJsApiReadyEventType();

    protected abstract String getJsApiActionsEventType();

    /**
     * Called by the page through the JavaScript bridge, off the UI thread.
     */
    @JavascriptInterface
    public void activate() {
        Map<String, Object> ready = new HashMap<String, Object>();
        for (JsApiService service : _services.values()) {
            service.getUpdateSignal().add(_updateHandler);
            // The handler is added before onActivate, so updates a service sends while activating
            // reach the page ahead of the ready event.
            ready.put(service.getName(), service.onActivate());
        }
        sendEvent(getJsApiReadyEventType(), new JSONObject(ready));
    }

    @JavascriptInterface
    public void action(String json) {
        try {
            JSONObject action = new JSONObject(json);
            // A missing "service", or a missing or non-object "data", throws and ends in the
            // warning below, and nothing is called.
            String name = action.getString("service");
            JsApiService service = _services.get(name);
            if (null == service) {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service %s", name);
            } else {
                service.call(new JsApiAction(name, action.getJSONObject("data")));
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Bad action %s", json);
        }
    }

    private void sendEvent(String type, JSONObject detail) {
        // detail is inserted as JSON text, which JS reads as an object literal: type "t" with
        // {"a":1} gives window.dispatchEvent(new CustomEvent('t',{detail:{"a":1}})).
        String script = "window.dispatchEvent(new CustomEvent('" + type + "',{detail:" + detail + "}))";
        // evaluateJavascript belongs on the UI thread, while bridge calls and signal dispatches
        // arrive on other threads.
        _threadUtils.runOnUiThread(() -> _webView.evaluateJavascript(script, null));
    }
}
