package co.uk.bradera.amxcommercialv1.signal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatched value to every handler added, in the order they were added.
 */
public class Signal<T> {

    public interface Handler<T> {
        void onDispatch(T value);
    }

    private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

    public void add(Handler<T> handler) {
        _handlers.addIfAbsent(handler);
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
    }

    public void dispatch(T value) {
        for (Handler<T> handler : _handlers) {
            handler.onDispatch(value);
        }
    }
}
