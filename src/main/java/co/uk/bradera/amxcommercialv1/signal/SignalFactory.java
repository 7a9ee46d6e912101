/*
 * Each call gives a new Signal with no handlers, so signals are never shared.
 */
package co.uk.bradera.amxcommercialv1.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

    @Inject
    public SignalFactory() {
    }

    public <T> Signal<T> createSignal() {
        return new Signal<T>();
    }
}
