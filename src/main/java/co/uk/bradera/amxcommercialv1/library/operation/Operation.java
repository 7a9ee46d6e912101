package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.operation.exceptions.OperationException;
import co.uk.bradera.amxcommercialv1.persistence.Persistable;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;

import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

import javax.inject.Inject;

/**
 * A piece of work on the model, run on the background executor. Its key is what it hands to the
 * model objects it changes. An operation that is Persistable stores each change of its state.
 */
public abstract class Operation<T> implements Runnable {

    @DatabaseField(id = true)
    private String _id = UUID.randomUUID().toString();

    @DatabaseField
    private OperationState _state = OperationState.CREATED;

    @Inject
    BackgroundExecutor _backgroundExecutor;

    protected final Object _key = new Object();

    private final boolean _isCancelable;
    private Object _owner;
    private Throwable _failure;
    private final Signal<Operation<?>> _completedSignal = new Signal<Operation<?>>();

    public Operation(boolean isCancelable) {
        _isCancelable = isCancelable;
    }

    /**
     * Called once the operation is injected, after it is made or loaded from the database. One
     * that was stopped while running is paused.
     */
    public void postConstruct() {
        if (_state == OperationState.RUNNING) {
            _state = OperationState.PAUSED;
        }
    }

    public String getId() {
        return _id;
    }

    public OperationState getState() {
        return _state;
    }

    public void setOwner(Object owner) {
        _owner = owner;
    }

    public Throwable getFailure() {
        return _failure;
    }

    public Signal<Operation<?>> getCompletedSignal() {
        return _completedSignal;
    }

    /**
     * Runs the operation on the background executor.
     */
    public synchronized void start() {
        if (_state == OperationState.CREATED || _state == OperationState.PAUSED) {
            setState(OperationState.RUNNING);
            _backgroundExecutor.execute(this);
        }
    }

    public void resume() {
        start();
    }

    /**
     * @return whether the operation is now canceled
     */
    public synchronized boolean cancel() {
        if (!_isCancelable || _state == OperationState.COMPLETED || _state == OperationState.FAILED) {
            return false;
        }
        setState(OperationState.CANCELED);
        _completedSignal.dispatch(this);
        return true;
    }

    /**
     * Runs the work on the calling thread.
     */
    @Override
    public void run() {
        synchronized (this) {
            if (_state == OperationState.CREATED) {
                setState(OperationState.RUNNING);
            }
        }
        boolean success = false;
        try {
            doWork();
            success = true;
        } catch (Throwable t) {
            _failure = t;
            DpsLog.e(DpsLogCategory.DOWNLOAD, t, "Operation %s failed", this);
        }
        try {
            triggerCompletion(success);
            _completedSignal.dispatch(this);
        } catch (OperationException e) {
            DpsLog.w(DpsLogCategory.DOWNLOAD, e, "Operation %s", this);
        }
    }

    protected abstract void doWork() throws Throwable;

    /**
     * Ends the operation, COMPLETED or FAILED, unless it was canceled meanwhile.
     */
    protected void triggerCompletion(boolean success) throws OperationException {
        synchronized (this) {
            if (_state != OperationState.RUNNING) {
                throw new OperationException("Operation " + _id + " is not running but " + _state);
            }
            setState(success ? OperationState.COMPLETED : OperationState.FAILED);
        }
    }

    /**
     * A failure to read or write files or the database may pass, so the operation can be tried
     * again; any other failure is final.
     */
    public boolean isFailureTerminal() {
        return !(_failure instanceof IOException || _failure instanceof SQLException);
    }

    private void setState(OperationState state) {
        _state = state;
        if (this instanceof Persistable) {
            try {
                ((Persistable) this).persist();
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot store the state of %s", this);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + _id + ", " + _state + "]";
    }
}
