/*
 * Queues work onto the main thread through one Handler on the main looper.
 */
package co.uk.bradera.amxcommercialv1.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

    private final Handler _uiHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    public void runOnUiThread(Runnable runnable) {
        // Posted even from the main thread, so it runs later, not inline.
        _uiHandler.post(runnable);
    }
}
