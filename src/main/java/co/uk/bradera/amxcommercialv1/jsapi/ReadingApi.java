/*
 * Singleton JS service named readingService that keeps the page informed about the folio currently
 * open in FolioViewModel. On activation it builds a change handler, watches the current folio's
 * signals and subscribes the handler to the view model. On each change it moves the folio signals
 * to the new folio and pushes that folio's JSON, using the same path/update shape as the initial
 * state.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.ChangeSignalMessage;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

	private FolioViewModel _folioViewModel;
	/**
	 * Created by init() and registered by onActivate.
	 */
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

	@Inject
	public ReadingApi(FolioViewModel folioViewModel) {
		_folioViewModel = folioViewModel;
	}

	@Override
	public String getName() {
		return "readingService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject result = null;
		try {
			// The result has the form {"path":"readingService","update":{"currentFolio":...}}. A
			// JSONException is logged and null is returned.
			result = getFolioUpdateJson(getCurrentFolio());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}

		return result;
	}

	@Override
	public JSONObject onActivate() {
		// init must run first, so that _currentFolioChanged is non-null when it is added two lines
		// below.
		init();
		addFolioSignals(getCurrentFolio());
		_folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
		return super.onActivate();
	}

	@Override
	protected void sendFolioUpdate(JSONObject folioUpdate, Folio folio) throws JSONException {
		// Nests folioUpdate one level deeper and passes currentFolio as the second argument to
		// sendUpdate.
		JSONObject update = new JSONObject();
		update.put("update", folioUpdate);
		sendUpdate(update, "currentFolio");
	}

	@Override
	protected void init() {
		super.init();
		_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> message) {
				onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
			}
		};
	}

	private Folio getCurrentFolio() {
		return _folioViewModel.getCurrentFolio();
	}

	private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
		removeFolioSignals(oldFolio);

		// A null new folio still has the old folio's signals removed, but no update is sent.
		if(newFolio != null) {
			addFolioSignals(newFolio);
			try {
				sendUpdate(getFolioUpdateJson(newFolio));
			} catch (JSONException e) {
				DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			}
		}
	}

	private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
		JSONObject update = new JSONObject();
		update.put("path", getName());
		JSONObject jUpdate = new JSONObject();
		jUpdate.put("currentFolio", getFolioJson(folio));
		update.put("update", jUpdate);
		return update;
	}
}
