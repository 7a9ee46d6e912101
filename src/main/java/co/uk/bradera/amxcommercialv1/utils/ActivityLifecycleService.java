/*
 * Once registered for activity lifecycle callbacks, remembers the most recently created or resumed
 * activity and forgets it when that same activity is destroyed. Pauses are only passed on through
 * the paused signal.
 */
package co.uk.bradera.amxcommercialv1.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the activity in front, and tells when an activity pauses.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks {

    private Activity _currentActivity;
    private final Signal<Activity> _pausedSignal;

    @Inject
    public ActivityLifecycleService(SignalFactory signalFactory) {
        _pausedSignal = signalFactory.createSignal();
    }

    public Activity getCurrentActivity() {
        return _currentActivity;
    }

    public Signal<Activity> getPausedSignal() {
        return _pausedSignal;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        _currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        _currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing does not clear the current activity, so a paused activity stays current until
        // another one is created or resumes, or it is destroyed.
        _pausedSignal.dispatch(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Checked by identity so a late destroy of an older activity does not drop a newer one: A
        // resumes, B resumes, A is destroyed, and B stays current.
        if (_currentActivity == activity) {
            _currentActivity = null;
        }
    }
}
