/*
 * Injects the six dependency fields of an OpenLinkActionTask through Dagger's binding graph. The
 * linker first calls attach, which looks up one binding per dependency by its fully qualified type
 * name. getDependencies then reports those bindings so the graph can link them. injectMembers
 * pulls an instance from each binding and writes it into the task's package-visible fields.
 * injectMembers relies on attach having run, since the binding fields stay null until then.
 */
package co.uk.bradera.amxcommercialv1.content.overlays.binding;

import co.uk.bradera.amxcommercialv1.analytics.TrackerService;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks.OpenLinkActionTask;
import co.uk.bradera.amxcommercialv1.folioview.controller.NavigationController;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code OpenLinkActionTask}'s members.
 *
 */
public final class OverlayActionTasks$OpenLinkActionTask$$InjectAdapter extends Binding<OpenLinkActionTask> implements MembersInjector<OpenLinkActionTask> {
  private Binding<NavigationController> _navigationController;
  private Binding<TrackerService> _trackerService;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<FileUtils> _fileUtils;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;

  public OverlayActionTasks$OpenLinkActionTask$$InjectAdapter() {
    // A null provide key with a members/ key makes this a field-injection-only binding: it fills a
    // task built elsewhere and never constructs one.
    super(null, "members/co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", NOT_SINGLETON, OpenLinkActionTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // OpenLinkActionTask.class is passed as the requester, so a missing binding is reported
    // against the task that needed it.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("co.uk.bradera.amxcommercialv1.folioview.controller.NavigationController", OpenLinkActionTask.class);
    _trackerService = (Binding<TrackerService>) linker.requestBinding("co.uk.bradera.amxcommercialv1.analytics.TrackerService", OpenLinkActionTask.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler", OpenLinkActionTask.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.FileUtils", OpenLinkActionTask.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel", OpenLinkActionTask.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils", OpenLinkActionTask.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into getBindings, because the task gets
    // no constructor injection.
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(OpenLinkActionTask object) {
    // The task's constructor calls the application graph's inject(this), which reaches these
    // assignments before it reads _folioViewModel and _fileUtils to turn a relative link into a
    // file URI.
    object._navigationController = _navigationController.get();
    object._trackerService = _trackerService.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._fileUtils = _fileUtils.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
  }

}
