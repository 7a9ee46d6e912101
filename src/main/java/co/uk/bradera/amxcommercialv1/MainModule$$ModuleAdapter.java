/*
 * Describes MainModule to Dagger's runtime. It lists the classes the graph may inject, the class
 * whose statics it fills and one binding, DownloadManager. The graph calls newModule and then
 * getBindings. The linker then calls attach on the DownloadManager binding to resolve its
 * FolioDownloadManager dependency, and later calls get to hand out the object the module returns.
 */
package co.uk.bradera.amxcommercialv1;

import co.uk.bradera.amxcommercialv1.library.operation.DownloadManager;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.library.operation.FolioDownloadManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters for {@link MainModule}. Its lists must match the
 * module's annotation: Dagger reads these, not the annotation.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * Each key is "members/" plus the binary class name, so nested classes use '$', as in
   * OverlayActionTasks$ParallelActionTask. The set must stay equal to MainModule's injects.
   */
  private static final String[] INJECTS = {
      "members/co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService",
      "members/co.uk.bradera.amxcommercialv1.persistence.PersistenceManager",
      "members/co.uk.bradera.amxcommercialv1.configuration.SettingsService",
      "members/co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler",
      "members/co.uk.bradera.amxcommercialv1.library.operation.FolioArchive",
      "members/co.uk.bradera.amxcommercialv1.library.operation.ArticleParse",
      "members/co.uk.bradera.amxcommercialv1.folioview.FolioActivity",
      "members/co.uk.bradera.amxcommercialv1.library.model.LibraryModel",
      "members/co.uk.bradera.amxcommercialv1.library.FolioOpenController",
      "members/co.uk.bradera.amxcommercialv1.library.CoverGridView",
      "members/co.uk.bradera.amxcommercialv1.library.HtmlLibraryView",
      "members/co.uk.bradera.amxcommercialv1.library.settings.SettingsActivity",
      "members/co.uk.bradera.amxcommercialv1.jsapi.LibraryApiMediator",
      "members/co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator",
      "members/co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager",
      "members/co.uk.bradera.amxcommercialv1.content.overlays.OverlayFactory",
      "members/co.uk.bradera.amxcommercialv1.analytics.TrackerService",
      "members/co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
  };
  /**
   * Listing FolioArchive here is what lets injectStatics in MainApplication fill its static
   * fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { FolioArchive.class };
  private static final Class<?>[] INCLUDES = { };

  public MainModule$$ModuleAdapter() {
    // Not overriding, no includes, complete, not a library.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public MainModule newModule() {
    // Each call makes a new module; MainModule holds no state, so every instance behaves the same.
    return new MainModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, MainModule module) {
    // The key is the bare type name with no "members/" prefix, because it binds the type itself
    // for get and for constructor parameters.
    bindings.contributeProvidesBinding("co.uk.bradera.amxcommercialv1.library.operation.DownloadManager",
        new ProvideDownloadManagerProvidesAdapter(module));
  }

  /**
   * Binds DownloadManager through {@link MainModule#provideDownloadManager}, as a singleton.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends ProvidesBinding<DownloadManager>
      implements Provider<DownloadManager> {
    private final MainModule module;
    /**
     * Stays null until attach runs; get relies on the linker calling attach first.
     */
    private Binding<FolioDownloadManager> downloadManager;

    public ProvideDownloadManagerProvidesAdapter(MainModule module) {
      // IS_SINGLETON matches @Singleton on the provider method, so the graph keeps the first
      // DownloadManager it gets.
      super("co.uk.bradera.amxcommercialv1.library.operation.DownloadManager", IS_SINGLETON,
          "co.uk.bradera.amxcommercialv1.MainModule", "provideDownloadManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests FolioDownloadManager by its key, with MainModule as the requester; the class
      // loader lets the linker find that class.
      downloadManager = (Binding<FolioDownloadManager>) linker.requestBinding(
          "co.uk.bradera.amxcommercialv1.library.operation.FolioDownloadManager", MainModule.class,
          getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported as a get dependency, not a member injection, so FolioDownloadManager is linked
      // before this binding is used.
      getBindings.add(downloadManager);
    }

    @Override
    public DownloadManager get() {
      // The module returns its argument unchanged, so a request for DownloadManager yields the
      // FolioDownloadManager instance.
      return module.provideDownloadManager(downloadManager.get());
    }
  }
}
