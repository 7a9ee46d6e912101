/*
 * JS service named settingsService that exposes the analytics tracking setting to the page and
 * lets the page open the native settings screen. getInitJson reports whether tracking is on, and
 * call handles the single supported method. onActivate subscribes to TrackerService's enabled
 * signal so that later changes are pushed as analytics updates.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import android.app.Activity;
import android.content.Intent;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.analytics.TrackerService;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.settings.SettingsActivity;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {

	private Signal.Handler<Boolean> _changeHandler = null;
	private TrackerService _trackerService;
	
	@Inject
	public SettingsApi(TrackerService trackerService){
		_trackerService = trackerService;
	}
	
	@Override
	public String getName() {
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject json = null;
		try {
			// Builds
			// {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
			// state>,"isSupported":true}}}}. isSupported is fixed at true.
			json = new JSONObject();
			JSONObject data = new JSONObject();
			json.put("path", getName());
			JSONObject update = new JSONObject();
			update.put("isEnabled", _trackerService.getTrackerEnabled());
			update.put("isSupported", true);
			JSONObject analytics = new JSONObject();
			analytics.put("update", update);
			data.put("analytics", analytics);
			json.put("update", data);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			// On failure, null is returned instead of a partly built object.
			json = null;
		}
		return json;
	}
	
	@Override
	protected void call(JsApiAction action) {
		try{
			// getString throws JSONException when data has no method entry. The catch below then
			// logs a warning.
			String method = action.data.getString("method");
			if (method.equals("displaySettingsDialog")) {
				Activity currentActivity = MainApplication.getCurrentActivity();
				if (null != currentActivity) {
					Intent settingsIntent = new Intent(currentActivity, SettingsActivity.class);
					// REORDER_TO_FRONT brings an existing SettingsActivity forward instead of
					// stacking another one. Request code 0 is used.
					settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					currentActivity.startActivityForResult(settingsIntent, 0);
				} else {
					DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot display settings because the currentActivity is null");
				}
			} else {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}catch(JSONException e){
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	@Override
	public JSONObject onActivate() {
		//overrides method in JsApiService
		_changeHandler = new Signal.Handler<Boolean>(){
			@Override
			public void onDispatch(Boolean arg) {
				JSONObject update = new JSONObject();
				JSONObject data = new JSONObject();
				
				try {
					update.put("path", getName());
					data.put("isEnabled", arg);
					update.put("update", data);
					sendUpdate(update, "analytics");
				} catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
		_trackerService.getTrackerEnabledSignal().add(_changeHandler);
		return super.onActivate();
	}
}
