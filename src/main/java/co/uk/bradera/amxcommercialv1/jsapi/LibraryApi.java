/*
 * Exposes the library to the page as the singleton service "libraryService". onActivate creates
 * the folio handler and attaches it to each folio the library holds at that moment. It then
 * returns init data listing them all. A later change to one of those folios goes out as {"update":
 * folio JSON, "path": "libraryService.folio"}. Actions look up a folio by "id" and either open it
 * or start an archive job for it; anything else is logged.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.FolioOpenController;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the folios, then each changed one on the path "libraryService.folio". Actions "open" and
 * "archive" take a folio "id".
 */
@Singleton
public class LibraryApi extends FolioApiService {

    private final LibraryModel _libraryModel;
    private final FolioOpenController _folioOpenController;

    @Inject
    public LibraryApi(LibraryModel libraryModel, FolioOpenController folioOpenController) {
        _libraryModel = libraryModel;
        _folioOpenController = folioOpenController;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    protected JSONObject getInitJson() {
        try {
            JSONArray folios = new JSONArray();
            for (Folio folio : _libraryModel.getFolios()) {
                folios.put(getFolioJson(folio));
            }
            // Shape:
            // {"path":"libraryService","update":{"folios":[{"id":..,"title":..,"isViewable":..},..]}}.
            return new JSONObject().put("path", getName()).put("update", new JSONObject().put("folios", folios));
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // A JSON failure gives null init data for this service instead of breaking activation.
            return null;
        }
    }

    @Override
    public JSONObject onActivate() {
        // Must precede addFolioSignals, which attaches the handler that init creates.
        init();
        for (Folio folio : _libraryModel.getFolios()) {
            addFolioSignals(folio);
        }
        // The base onActivate returns getInitJson, so the folio list is built after the handlers
        // are attached.
        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException {
        // The folio JSON is wrapped under "update", and sendUpdate adds the path
        // "libraryService.folio".
        sendUpdate(new JSONObject().put("update", folioUpdate), "folio");
    }

    @Override
    protected void call(JsApiAction action) {
        // optString never throws on a missing key, so bad input falls through to the warning
        // instead of an exception.
        String method = action.data.optString("method");
        Folio folio = _libraryModel.getFolio(action.data.optString("id"));
        if (null != folio && "open".equals(method)) {
            _folioOpenController.openFolio(folio);
        } else if (null != folio && "archive".equals(method)) {
            // Taken from the graph and given its folio before start is called.
            FolioArchive archive = MainApplication.getApplication().getApplicationGraph().get(FolioArchive.class);
            archive.setFolio(folio);
            archive.start();
        } else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unsupported action %s", action.data);
        }
    }
}
