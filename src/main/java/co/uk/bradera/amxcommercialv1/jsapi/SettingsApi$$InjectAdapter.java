/*
 * Dagger binding that constructs SettingsApi from a TrackerService and then injects the members it
 * inherits from JsApiService. SettingsApi declares no @Inject fields of its own.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import co.uk.bradera.amxcommercialv1.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies described by {@link SettingsApi}.
 */
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements Provider<SettingsApi>, MembersInjector<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Unlike the ReadingApi binding, the singleton flag is false, so this binding itself does not
    // cache the instance it builds.
    super("co.uk.bradera.amxcommercialv1.jsapi.SettingsApi", "members/co.uk.bradera.amxcommercialv1.jsapi.SettingsApi", false, SettingsApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("co.uk.bradera.amxcommercialv1.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TrackerService feeds the constructor in get(), so it goes into getBindings.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }

}
