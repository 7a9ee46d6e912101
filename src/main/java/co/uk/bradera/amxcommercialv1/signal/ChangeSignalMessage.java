/*
 * Pairs a value before and after a change, for a signal's handlers to compare.
 */
package co.uk.bradera.amxcommercialv1.signal;

public class ChangeSignalMessage<T> {
    private final T _oldValue;
    private final T _newValue;

    public ChangeSignalMessage(T oldValue, T newValue) {
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public T getOldValue() {
        return _oldValue;
    }

    public T getNewValue() {
        return _newValue;
    }
}
