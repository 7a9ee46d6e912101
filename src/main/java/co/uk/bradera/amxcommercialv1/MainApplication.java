/*
 * Builds the Dagger object graph when the process starts and exposes the application, its context,
 * the graph and the current activity through static getters. onCreate does this in a fixed order:
 * it stores the instance, creates the graph, fills static fields, registers the lifecycle service
 * and then reloads stored archives. Every static getter depends on onCreate having run first.
 */
package co.uk.bradera.amxcommercialv1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;

import java.sql.SQLException;

import dagger.ObjectGraph;

public class MainApplication extends Application {

    /**
     * Set at the start of onCreate; before that, getApplication returns null and the other static
     * getters throw NullPointerException.
     */
    private static MainApplication _application;

    private ObjectGraph _applicationGraph;
    private ActivityLifecycleService _activityLifecycleService;

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return _application._activityLifecycleService.getCurrentActivity();
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the graph is built, so objects the graph creates can call getAppContext.
        _application = this;

        _applicationGraph = ObjectGraph.create(new MainModule());
        // Fills FolioArchive's static fields, the module's static injection, before any archive is
        // loaded below.
        _applicationGraph.injectStatics();

        _activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
        // The callbacks go to the same instance that getCurrentActivity reads.
        registerActivityLifecycleCallbacks(_activityLifecycleService);

        resumeArchives();
    }

    /**
     * Archives stored by an earlier run carry on where they stopped.
     */
    private void resumeArchives() {
        try {
            // Each stored archive gets its fields injected before postConstruct runs. A
            // SQLException logs the error and skips the rest of the archives.
            for (FolioArchive archive : FolioArchive.getDao().queryForAll()) {
                _applicationGraph.inject(archive);
                archive.postConstruct();
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot load the stored archives");
        }
    }
}
