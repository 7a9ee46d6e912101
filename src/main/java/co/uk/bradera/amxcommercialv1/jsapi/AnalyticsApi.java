/*
 * A service named "analyticsService" with base behaviour: null init data, and each action logged
 * and ignored.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class AnalyticsApi extends JsApiService {

    @Inject
    public AnalyticsApi() {
    }

    @Override
    public String getName() {
        return "analyticsService";
    }
}
