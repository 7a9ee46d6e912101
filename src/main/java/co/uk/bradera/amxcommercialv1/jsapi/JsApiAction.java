// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.jsapi;

public class JsApiAction {
    public org.json.JSONObject data;
}
