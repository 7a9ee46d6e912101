/*
 * A service named "folioDataService" with base behaviour: null init data, and each action logged
 * and ignored.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class FolioDataApi extends JsApiService {

    @Inject
    public FolioDataApi() {
    }

    @Override
    public String getName() {
        return "folioDataService";
    }
}
