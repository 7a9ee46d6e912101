/*
 * Declares the roots of the application's object graph: the classes it may inject into,
 * FolioArchive as a static injection, and one binding that serves DownloadManager as
 * FolioDownloadManager. Classes that other code fetches with ObjectGraph.get or inject, such as
 * ActivityLifecycleService, TrackerService, OverlayFactory and FolioArchive, appear in this list.
 * DownloadManager itself is not listed; it is reached only as a provided dependency.
 */
package co.uk.bradera.amxcommercialv1;

import co.uk.bradera.amxcommercialv1.library.operation.DownloadManager;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.library.operation.FolioDownloadManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application's object graph. MainModule$$ModuleAdapter gives Dagger the same lists.
 */
@Module(
        injects = {
                co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService.class,
                co.uk.bradera.amxcommercialv1.persistence.PersistenceManager.class,
                co.uk.bradera.amxcommercialv1.configuration.SettingsService.class,
                co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler.class,
                co.uk.bradera.amxcommercialv1.library.operation.FolioArchive.class,
                co.uk.bradera.amxcommercialv1.library.operation.ArticleParse.class,
                co.uk.bradera.amxcommercialv1.folioview.FolioActivity.class,
                co.uk.bradera.amxcommercialv1.library.model.LibraryModel.class,
                co.uk.bradera.amxcommercialv1.library.FolioOpenController.class,
                co.uk.bradera.amxcommercialv1.library.CoverGridView.class,
                co.uk.bradera.amxcommercialv1.library.HtmlLibraryView.class,
                co.uk.bradera.amxcommercialv1.library.settings.SettingsActivity.class,
                co.uk.bradera.amxcommercialv1.jsapi.LibraryApiMediator.class,
                co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator.class,
                co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager.class,
                co.uk.bradera.amxcommercialv1.content.overlays.OverlayFactory.class,
                co.uk.bradera.amxcommercialv1.analytics.TrackerService.class,
                co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks.ParallelActionTask.class,
                co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks.OpenLinkActionTask.class,
        },
        staticInjections = FolioArchive.class
)
public class MainModule {

    // @Singleton keeps one DownloadManager per graph. The FolioDownloadManager parameter is built
    // by the graph and returned as is, so any code asking for the interface gets that object.
    @Provides
    @Singleton
    DownloadManager provideDownloadManager(FolioDownloadManager downloadManager) {
        return downloadManager;
    }
}
