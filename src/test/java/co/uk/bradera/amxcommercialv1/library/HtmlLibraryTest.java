/*
 * Drives the HTML library page through its JavaScript bridge under Robolectric and checks both
 * directions: actions the page sends in, and events the native side evaluates back into the web
 * view. Each test starts from setUp, which writes one folio on disk before the activity starts,
 * then fetches and activates the bridge. The test uses lastEvent to read what the page was last
 * told and act to build the JSON the page would send. Together they show that a service call
 * starts an activity, archives a folio or changes a setting, and that the matching update reaches
 * the page.
 */
package co.uk.bradera.amxcommercialv1.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.analytics.TrackerService;
import co.uk.bradera.amxcommercialv1.folioview.FolioActivity;
import co.uk.bradera.amxcommercialv1.jsapi.LibraryApiMediator;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.library.settings.SettingsActivity;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlLibraryTest {

    private Activity _activity;
    private HtmlLibraryView _view;
    private LibraryApiMediator _bridge;
    private Folio _folio;

    @Before
    public void setUp() throws Exception {
        // Written before the activity starts, so the library the page receives already lists
        // folio1, which the ready test expects as its first, viewable folio.
        File article = new File(LibraryModel.getFoliosDirectory(), "folio1/article1");
        article.mkdirs();
        Files.writeString(new File(article, "Folio.xml").toPath(), "<overlays/>");
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        _view = _activity.findViewById(R.id.html_library_view);
        // The bridge is the object registered as the page's JavaScript interface under this name;
        // tests call it as the page would, and only after activate().
        _bridge = (LibraryApiMediator) shadowOf(_view).getJavascriptInterface("_adobedps_native_bridge");
        _bridge.activate();
        // Kept so tests can check the shared Folio object's state after an action, not just what
        // the page was told.
        _folio = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolio("folio1");
    }

    /** The detail of the last event the page got, which must be of this type. */
    private JSONObject lastEvent(String type) throws Exception {
        // Runs pending main-looper tasks first so any event posted there has been evaluated before
        // the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(_view).getLastEvaluatedJavascript();
        // The assert prints the whole script if the type or shape differs. The substring cuts this
        // prefix and the last three characters, which close the detail object and the two calls,
        // leaving only the detail JSON.
        String start = "window.dispatchEvent(new CustomEvent('" + type + "',{detail:";
        assertTrue(script, script.startsWith(start));
        return new JSONObject(script.substring(start.length(), script.length() - 3));
    }

    /**
     * For service libraryService and data "method":"open" this sends
     * {"service":"libraryService","data":{"method":"open"}}; data is spliced in raw, so callers
     * must pass valid JSON members.
     */
    private void act(String service, String data) {
        _bridge.action("{\"service\":\"" + service + "\",\"data\":{" + data + "}}");
    }

    @Test
    public void pageGetsEveryServiceWithTheFolios() throws Exception {
        assertEquals("file:///android_asset/library/index.html", shadowOf(_view).getLastLoadedUrl());
        JSONObject ready = lastEvent("LibraryAPIReady");
        // The ready event carries one entry per service, and eight are expected.
        assertEquals(8, ready.length());
        JSONObject folio = ready.getJSONObject("libraryService").getJSONObject("update").getJSONArray("folios").getJSONObject(0);
        assertEquals("folio1", folio.getString("id"));
        assertTrue(folio.getBoolean("isViewable"));
        // Analytics starts enabled, which the settings test relies on before switching it off.
        assertTrue(ready.getJSONObject("settingsService").toString().contains("\"isEnabled\":true"));
    }

    @Test
    public void openStartsTheReader() {
        act("libraryService", "\"method\":\"open\",\"id\":\"folio1\"");
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("folio1", intent.getStringExtra("folioId"));
    }

    @Test
    public void archiveResetsTheFolioAndTellsThePage() throws Exception {
        act("libraryService", "\"method\":\"archive\",\"id\":\"folio1\"");
        // The archive finishes off the calling thread, so the loop polls its table every 50 ms, up
        // to 200 times (about 10 s), until no operation row remains.
        for (int i = 0; i < 200 && FolioArchive.getDao().countOf() > 0; i++) {
            Thread.sleep(50);
        }
        assertFalse(_folio.isViewable());
        // The page hears of the change as a LibraryAPIActions event whose path names service and
        // field, with the folio's new state as update.
        JSONObject update = lastEvent("LibraryAPIActions");
        assertEquals("libraryService.folio", update.getString("path"));
        assertEquals("folio1", update.getJSONObject("update").getString("id"));
        assertFalse(update.getJSONObject("update").getBoolean("isViewable"));
    }

    @Test
    public void unknownActionsChangeNothing() throws Exception {
        // Confirms the ready event is the last script before any action, so the same check at the
        // end shows none of the four actions produced an event.
        lastEvent("LibraryAPIReady");
        // In turn: an unsupported method, no method, an unknown folio id and an unknown service.
        act("libraryService", "\"method\":\"delete\",\"id\":\"folio1\"");
        act("libraryService", "\"id\":\"folio1\"");
        act("libraryService", "\"method\":\"open\",\"id\":\"folio9\"");
        act("noService", "\"method\":\"open\",\"id\":\"folio1\"");
        lastEvent("LibraryAPIReady");
        assertNull(shadowOf(_activity).getNextStartedActivity());
        assertEquals(0, FolioArchive.getDao().countOf());
        assertTrue(_folio.isViewable());
    }

    @Test
    public void settingsSwitchAnalyticsOffAndTellThePage() throws Exception {
        act("settingsService", "\"method\":\"displaySettingsDialog\"");
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the settings screen from the very intent the action started.
        CheckBox analytics = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get()
                .findViewById(R.id.settings_analytics);
        assertTrue(analytics.isChecked());
        analytics.performClick();

        // The flag is read through a new TrackerService rather than the screen, and the page gets
        // a settingsService.analytics update.
        assertFalse(new TrackerService(new SignalFactory()).getTrackerEnabled());
        JSONObject update = lastEvent("LibraryAPIActions");
        assertEquals("settingsService.analytics", update.getString("path"));
        assertFalse(update.getJSONObject("update").getBoolean("isEnabled"));
    }

    @Test
    public void onlyLibraryPagesLoadInTheViewAndOtherLinksGoToOtherApps() {
        WebViewClient client = shadowOf(_view).getWebViewClient();
        // Each external link gets a matching app registered for its ACTION_VIEW intent so starting
        // that intent can resolve.
        for (String link : new String[] {"mailto:a@b.c", "http://example.com/"}) {
            Uri uri = Uri.parse(link);
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "app";
            app.activityInfo.name = "app.App";
            shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), app);

            // True means the web view does not load the link itself; the started intent carries
            // the same Uri.
            assertTrue(client.shouldOverrideUrlLoading(_view, link));
            assertEquals(uri, shadowOf(_activity).getNextStartedActivity().getData());
        }
        // Only the library index loads in the view. A path that climbs out of the library folder
        // with .. is refused too, yet it is neither loaded nor handed to another app.
        assertFalse(client.shouldOverrideUrlLoading(_view, "file:///android_asset/library/index.html"));
        assertTrue(client.shouldOverrideUrlLoading(_view, "file:///android_asset/library/../../data/x.html"));
        assertNull(shadowOf(_activity).getNextStartedActivity());
    }
}
