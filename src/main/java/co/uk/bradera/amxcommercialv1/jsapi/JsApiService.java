/*
 * Base of a named service that the page reaches through a mediator. By default it supplies null
 * init data, and any action only logs a warning. Subclasses override getInitJson or onActivate for
 * the ready event, call for actions, and use sendUpdate to push JSON out on the service's signal.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its updates go to every mediator that activated it.
 */
public abstract class JsApiService {

    /**
     * One signal per service; each mediator that activated the service adds its handler here.
     */
    private final Signal<JSONObject> _updateSignal = new Signal<JSONObject>();

    public abstract String getName();

    protected JSONObject getInitJson() {
        return null;
    }

    protected void call(JsApiAction action) {
        DpsLog.w(DpsLogCategory.JS_BRIDGE, "%s has no actions", getName());
    }

    public JSONObject onActivate() {
        return getInitJson();
    }

    /**
     * Package-private so that only the mediator subscribes.
     */
    Signal<JSONObject> getUpdateSignal() {
        return _updateSignal;
    }

    protected void sendUpdate(JSONObject update) {
        _updateSignal.dispatch(update);
    }

    protected void sendUpdate(JSONObject update, String path) throws JSONException {
        // Writes into the given object; path "folio" on libraryService gives
        // "libraryService.folio".
        update.put("path", getName() + "." + path);
        sendUpdate(update);
    }
}
