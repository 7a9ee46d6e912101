/*
 * Loads key-value settings once, in the constructor, from a properties asset and answers boolean
 * lookups. If the read fails, every setting stays unset, so every lookup returns null.
 */
package co.uk.bradera.amxcommercialv1.configuration;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The viewer's settings, read from assets/settings.properties.
 */
@Singleton
public class SettingsService {

    private final Properties _settings = new Properties();

    @Inject
    public SettingsService() {
        try {
            // Needs the application context, so the service must not be built before
            // MainApplication.onCreate.
            InputStream stream = MainApplication.getAppContext().getAssets().open("settings.properties");
            try {
                _settings.load(stream);
            } finally {
                // Closes the stream even when load throws.
                stream.close();
            }
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read settings.properties");
        }
    }

    /**
     * @return the setting, or null when it is not set
     */
    public Boolean getBoolean(String key) {
        String value = _settings.getProperty(key);
        // Trimming lets "true " count. Boolean.valueOf is true only for "true" in any case, so
        // "yes" or "1" gives false.
        return null == value ? null : Boolean.valueOf(value.trim());
    }

    public boolean isAdobeContentViewer() {
        // An unset key gives null, which counts as false here.
        return Boolean.TRUE.equals(getBoolean("AdobeContentViewer"));
    }
}
