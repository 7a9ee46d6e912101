/*
 * A service named "configurationService" with base behaviour: null init data, and each action
 * logged and ignored.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class ConfigurationApi extends JsApiService {

    @Inject
    public ConfigurationApi() {
    }

    @Override
    public String getName() {
        return "configurationService";
    }
}
