/*
 * Settings screen whose checkbox turns analytics tracking on or off.
 */
package co.uk.bradera.amxcommercialv1.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.analytics.TrackerService;

import javax.inject.Inject;

public class SettingsActivity extends Activity {

    @Inject
    TrackerService _trackerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the tracker is read below.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setContentView(R.layout.settings);
        CheckBox analytics = findViewById(R.id.settings_analytics);
        analytics.setChecked(_trackerService.getTrackerEnabled());
        // Each toggle writes the new value to the tracker at once, and the box starts from the
        // current setting.
        analytics.setOnCheckedChangeListener((button, checked) -> _trackerService.setTrackerEnabled(checked));
    }
}
