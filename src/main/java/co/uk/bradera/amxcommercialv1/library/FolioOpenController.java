/*
 * Decides whether a just-downloaded folio may open by itself, and launches FolioActivity for a
 * folio, passed either as a model object or as a folio directory, from whatever activity
 * MainApplication reports as current. The auto-open setting is read from SettingsService on first
 * use and kept for every later call.
 */
package co.uk.bradera.amxcommercialv1.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.configuration.SettingsService;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.folioview.FolioActivity;
import co.uk.bradera.amxcommercialv1.model.Folio;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioOpenController {

    @Inject SettingsService _settingsService;

    /**
     * Null means the setting has not been read yet; once set it is never re-read, so later changes
     * to the setting are not seen.
     */
    private Boolean _autoOpenConfig = null;


    @Inject
    public FolioOpenController() {
    }


    public boolean canAutoOpenFolio(Folio folio) {
        if (null == _autoOpenConfig) {
            _autoOpenConfig = _settingsService.getBoolean("AutoOpenFolioAfterDownload");

            // A missing setting counts as disabled, which also keeps the unboxing in the return
            // below from meeting null.
            if (null == _autoOpenConfig) {
                _autoOpenConfig = false;
            }
        }

        return _autoOpenConfig && folio.isViewable();
    }


    public void openFolio(Folio folio) {
        Activity currentActivity = MainApplication.getCurrentActivity();

        // Starting an activity needs a current activity as context; without one the request is
        // only logged and dropped.
        if (null != currentActivity) {
            Intent folioIntent = new Intent(currentActivity, FolioActivity.class);

            folioIntent.putExtra("folioId", folio.getId());
            // REORDER_TO_FRONT brings an existing FolioActivity forward rather than stacking
            // another copy.
            folioIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            currentActivity.startActivity(folioIntent);
        } else {
            DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot open folio because the currentActivity is null");
        }
    }


    public void openFolio(File folioFile) {
        Activity currentActivity = MainApplication.getCurrentActivity();

        if (null != currentActivity) {
            Intent folioIntent = new Intent(currentActivity, FolioActivity.class);

            folioIntent.putExtra("folio_dir", Uri.fromFile(folioFile));
            folioIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            currentActivity.startActivity(folioIntent);
        } else {
            DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot open folio because the currentActivity is null");
        }
    }
}
