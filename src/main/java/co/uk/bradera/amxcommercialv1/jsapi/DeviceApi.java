/*
 * A service named "deviceService" with base behaviour: null init data, and each action logged.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

public class DeviceApi extends JsApiService {

    @Inject
    public DeviceApi() {
    }

    @Override
    public String getName() {
        return "deviceService";
    }
}
