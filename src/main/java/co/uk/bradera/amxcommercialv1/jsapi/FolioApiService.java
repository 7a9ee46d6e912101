// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.jsapi;

import org.json.JSONException;
import org.json.JSONObject;
import co.uk.bradera.amxcommercialv1.model.Folio;

public abstract class FolioApiService extends JsApiService {
    protected void init() {}
    protected void addFolioSignals(Folio f) {}
    protected void removeFolioSignals(Folio f) {}
    protected JSONObject getFolioJson(Folio f) throws JSONException { return null; }
    protected abstract void sendFolioUpdate(JSONObject u, Folio f) throws JSONException;
}
