/*
 * A service named "dialogService" with base behaviour: null init data, and each action logged.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class DialogApi extends JsApiService {

    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }
}
