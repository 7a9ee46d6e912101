/*
 * Dagger 1 binding that builds OverlayFactory instances and fills their fields without reflection.
 * The linker first calls attach, which looks up one binding per injected field by its fully
 * qualified type key. getDependencies then reports all of them as members-injection dependencies.
 * Later, get or injectMembers pulls each value from its binding and writes it into the matching
 * package-private field. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.RendererFactory;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.image.BitmapFactory;
import co.uk.bradera.amxcommercialv1.pdf.PdfManager;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;
import co.uk.bradera.amxcommercialv1.utils.MediaUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injector for {@link OverlayFactory}.
 */
public final class OverlayFactory$$InjectAdapter extends Binding<OverlayFactory> implements Provider<OverlayFactory>, MembersInjector<OverlayFactory> {
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;
  private Binding<OverlayBindingActionService> _bindingService;
  private Binding<BitmapUtils> _bitmapUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<MediaPlaybackManager> _mediaManager;
  private Binding<MediaUtils> _mediaUtils;

  public OverlayFactory$$InjectAdapter() {
    // The first key lets the graph provide OverlayFactory itself, and the members/ key lets it
    // inject an existing instance. true marks the binding as a singleton, so the graph shares one
    // instance. OverlayFactory.class is recorded as the object that requires this binding.
    super("co.uk.bradera.amxcommercialv1.content.overlays.OverlayFactory", "members/co.uk.bradera.amxcommercialv1.content.overlays.OverlayFactory", true, OverlayFactory.class);
  }

  /**
   * Binds dependencies.
   *
   * @param linker the linker to use for linking dependencies.
   */
  @Override public void attach(Linker linker) {
    // Each key is a bare fully qualified class name with no qualifier, so it matches only an
    // unannotated binding of that exact type. The cast is unchecked because requestBinding returns
    // a plain Binding.
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("co.uk.bradera.amxcommercialv1.content.RendererFactory", OverlayFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>)linker.requestBinding("co.uk.bradera.amxcommercialv1.folioview.controller.FolioViewUtils", OverlayFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>)linker.requestBinding("co.uk.bradera.amxcommercialv1.image.BitmapFactory", OverlayFactory.class);
    _pdfManager = (Binding<PdfManager>)linker.requestBinding("co.uk.bradera.amxcommercialv1.pdf.PdfManager", OverlayFactory.class);
    _folioViewModel = (Binding<FolioViewModel>)linker.requestBinding("co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel", OverlayFactory.class);
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils", OverlayFactory.class);
    _signalFactory = (Binding<SignalFactory>)linker.requestBinding("co.uk.bradera.amxcommercialv1.signal.SignalFactory", OverlayFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>)linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService", OverlayFactory.class);
    _bindingService = (Binding<OverlayBindingActionService>)linker.requestBinding("co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService", OverlayFactory.class);
    _bitmapUtils = (Binding<BitmapUtils>)linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.BitmapUtils", OverlayFactory.class);
    _executor = (Binding<BackgroundExecutor>)linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor", OverlayFactory.class);
    _mediaManager = (Binding<MediaPlaybackManager>)linker.requestBinding("co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager", OverlayFactory.class);
    _mediaUtils = (Binding<MediaUtils>)linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.MediaUtils", OverlayFactory.class);
  }

  /**
   * Adds dependencies to a set if they're needed by get().
   *
   * @param getBindings the set of bindings needed by get().
   * @param injectMembersBindings the set of bindings needed by injectMembers().
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen bindings go into injectMembersBindings and none into getBindings. get() calls
    // the no-argument constructor, so it needs nothing beyond what injectMembers uses. Leaving a
    // binding out here would hide it from the graph's dependency checks while injectMembers still
    // reads it.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
    injectMembersBindings.add(_bindingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_mediaManager);
    injectMembersBindings.add(_mediaUtils);
  }

  /**
   * Returns the fully-provisioned object.
   *
   * @return the fully-provisioned object.
   */
  @Override public OverlayFactory get() {
    // Every call builds a fresh instance. It is the singleton flag passed to the constructor that
    // lets the graph keep one result instead of calling this again.
    OverlayFactory result = new OverlayFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given object.
   *
   * @param object the object on which to inject members.
   */
  @Override public void injectMembers(OverlayFactory object) {
    // The get() calls run in field order, and each may build its dependency on first use. If one
    // throws, the object is left with only the earlier fields set.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
    object._bindingService = _bindingService.get();
    object._bitmapUtils = _bitmapUtils.get();
    object._executor = _executor.get();
    object._mediaManager = _mediaManager.get();
    object._mediaUtils = _mediaUtils.get();
  }
}
