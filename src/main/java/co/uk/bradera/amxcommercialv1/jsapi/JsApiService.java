// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.jsapi;

import org.json.JSONObject;

public abstract class JsApiService {
    public abstract String getName();
    protected JSONObject getInitJson() { return null; }
    protected void call(JsApiAction action) {}
    public JSONObject onActivate() { return getInitJson(); }
    protected void sendUpdate(JSONObject u) {}
    protected void sendUpdate(JSONObject u, String path) {}
}
