/*
 * A service named "authenticationService" with base behaviour: null init data, and each action
 * logged and ignored.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class AuthenticationApi extends JsApiService {

    @Inject
    public AuthenticationApi() {
    }

    @Override
    public String getName() {
        return "authenticationService";
    }
}
