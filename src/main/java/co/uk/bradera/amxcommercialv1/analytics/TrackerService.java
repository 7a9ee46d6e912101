/*
 * Keeps an on/off tracking flag in SharedPreferences and dispatches a signal when the flag
 * changes. While the flag is on, it logs overlay start and URL click events. Preferences are
 * fetched on every call through the application context, so these methods need
 * MainApplication.onCreate to have run.
 */
package co.uk.bradera.amxcommercialv1.analytics;

import android.content.SharedPreferences;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the analytics server, which this app does not hold: while tracking is enabled,
 * each tracked event is written to the log.
 */
@Singleton
public class TrackerService {

    private static final String PREFERENCES = "tracker";
    private static final String ENABLED = "enabled";

    private final Signal<Boolean> _trackerEnabledSignal;

    @Inject
    public TrackerService(SignalFactory signalFactory) {
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return MainApplication.getAppContext().getSharedPreferences(PREFERENCES, 0);
    }

    public boolean getTrackerEnabled() {
        // A missing key counts as enabled, so tracking stays on until something turns it off.
        return getPreferences().getBoolean(ENABLED, true);
    }

    public void setTrackerEnabled(boolean enabled) {
        // Only an actual change writes and dispatches; setting false twice dispatches once.
        if (enabled != getTrackerEnabled()) {
            // commit finishes the write before the dispatch, so handlers that call
            // getTrackerEnabled see the new value.
            getPreferences().edit().putBoolean(ENABLED, enabled).commit();
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackFolioOverlayStartedAtCurrentPosition(String overlayId, OverlayType overlayType) {
        if (getTrackerEnabled()) {
            DpsLog.i(DpsLogCategory.OVERLAYS, "track overlay started: %s (%s)", overlayId, overlayType);
        }
    }

    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        if (getTrackerEnabled()) {
            DpsLog.i(DpsLogCategory.OVERLAYS, "track url click: %s to %s from %s (%s)", url, destination, overlayId, overlayType);
        }
    }
}
