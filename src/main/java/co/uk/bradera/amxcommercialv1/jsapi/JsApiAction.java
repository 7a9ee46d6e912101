/*
 * One call from the page: the service name it targets and the data object handed to that service's
 * call method.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import org.json.JSONObject;

public class JsApiAction {

    public final String service;
    public final JSONObject data;

    public JsApiAction(String service, JSONObject data) {
        this.service = service;
        this.data = data;
    }
}
