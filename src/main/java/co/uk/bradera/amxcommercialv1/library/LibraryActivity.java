/*
 * Picks the launcher's layout from SettingsService. Only a TRUE "HtmlLibrary" value gives the HTML
 * layout; false or null gives the native layout, whose info view passes every clicked link URL to
 * the external intent handler.
 */
package co.uk.bradera.amxcommercialv1.library;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.configuration.SettingsService;
import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;

import dagger.ObjectGraph;

/**
 * The launcher: the HTML library when the setting HtmlLibrary is on, else the native one.
 */
public class LibraryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();

        // Boolean.TRUE.equals treats a null setting as off without an unboxing error.
        if (Boolean.TRUE.equals(graph.get(SettingsService.class).getBoolean("HtmlLibrary"))) {
            setContentView(R.layout.html_library);
        } else {
            setContentView(R.layout.library);
            final ExternalIntentHandler externalIntentHandler = graph.get(ExternalIntentHandler.class);
            // The library layout must hold library_info_view as a LibraryInfoView, or this cast
            // fails.
            LibraryInfoView infoView = (LibraryInfoView) findViewById(R.id.library_info_view);
            infoView.setOnLinkClickListener(new LibraryInfoView.OnLinkClickListener() {
                @Override
                public void onClick(String url) {
                    externalIntentHandler.handleUri(Uri.parse(url));
                }
            });
        }
    }
}
