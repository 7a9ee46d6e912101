/*
 * Injects the single BackgroundExecutor field of a ParallelActionTask, following the same Dagger
 * order of attach, getDependencies and then injectMembers. attach must run before injectMembers,
 * or the binding field is still null.
 */
package co.uk.bradera.amxcommercialv1.content.overlays.binding;

import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks.ParallelActionTask;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code ParallelActionTask}'s members.
 *
 */
public final class OverlayActionTasks$ParallelActionTask$$InjectAdapter extends Binding<ParallelActionTask> implements MembersInjector<ParallelActionTask> {
  private Binding<BackgroundExecutor> _backgroundExecutor;

  public OverlayActionTasks$ParallelActionTask$$InjectAdapter() {
    super(null, "members/co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks$ParallelActionTask", NOT_SINGLETON, ParallelActionTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _backgroundExecutor = (Binding<BackgroundExecutor>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor", ParallelActionTask.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_backgroundExecutor);
  }

  @Override
  public void injectMembers(ParallelActionTask object) {
    // ParallelActionTask calls this from its constructor through the application graph, so the
    // executor is set before runActions submits child tasks to it.
    object._backgroundExecutor = _backgroundExecutor.get();
  }

}
