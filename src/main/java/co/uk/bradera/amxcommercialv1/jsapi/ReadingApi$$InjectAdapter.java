/*
 * Dagger binding that both constructs ReadingApi and injects its inherited members. get() builds
 * the instance through the FolioViewModel constructor and then runs injectMembers. injectMembers
 * only delegates to the FolioApiService members binding, since ReadingApi declares no @Inject
 * fields.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies described by {@link ReadingApi}.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // The true singleton flag matches ReadingApi's @Singleton annotation, so the graph reuses the
    // first instance that get() builds.
    super("co.uk.bradera.amxcommercialv1.jsapi.ReadingApi", "members/co.uk.bradera.amxcommercialv1.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // FolioViewModel is a constructor argument, so it goes into getBindings, while the supertype
    // only injects fields.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

}
