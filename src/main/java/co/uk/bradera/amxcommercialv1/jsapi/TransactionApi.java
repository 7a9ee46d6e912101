package co.uk.bradera.amxcommercialv1.jsapi;

import javax.inject.Inject;

/**
 * A service named "transactionService" with base behaviour: null init data, and each action logged
 * and ignored.
 */
public class TransactionApi extends JsApiService {

    @Inject
    public TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }
}
