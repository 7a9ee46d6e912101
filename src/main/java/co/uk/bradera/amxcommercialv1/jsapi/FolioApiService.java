/*
 * Lets a service forward folio changes to the page. init creates one handler, once, which turns a
 * changed folio into {id, title, isViewable} JSON and passes it to the subclass's sendFolioUpdate.
 * addFolioSignals and removeFolioSignals attach that handler to a folio's changed signal and
 * detach it again. init must run before them, or a null handler is added. JSON errors inside the
 * handler are logged, not thrown.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FolioApiService extends JsApiService {

    private Signal.Handler<Folio> _folioChanged;

    protected void init() {
        // Guarded so that repeated activations reuse one handler, which lets remove detach what
        // add attached.
        if (null == _folioChanged) {
            _folioChanged = folio -> {
                try {
                    sendFolioUpdate(getFolioJson(folio), folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            };
        }
    }

    protected void addFolioSignals(Folio folio) {
        if (null != folio) {
            folio.getChangedSignal().add(_folioChanged);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (null != folio) {
            folio.getChangedSignal().remove(_folioChanged);
        }
    }

    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        // A null folio yields null JSON rather than an error.
        if (null == folio) {
            return null;
        }
        return new JSONObject().put("id", folio.getId()).put("title", folio.getTitle()).put("isViewable", folio.isViewable());
    }

    protected abstract void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException;
}
