package co.uk.bradera.amxcommercialv1.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread. The pool grows as needed, since action groups block their threads.
 */
@Singleton
public class BackgroundExecutor implements Executor {

    private final ExecutorService _pool = Executors.newCachedThreadPool();

    @Inject
    public BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        _pool.execute(command);
    }
}
