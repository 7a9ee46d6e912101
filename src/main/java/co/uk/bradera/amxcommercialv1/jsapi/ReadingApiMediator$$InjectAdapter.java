/*
 * Members-only Dagger binding for ReadingApiMediator. attach resolves seven API bindings plus the
 * JsApiMediator members binding. getDependencies lists them all as members dependencies.
 * injectMembers assigns each field from its binding's get() and then injects the inherited fields.
 * attach must precede injectMembers, because the binding fields are null until then.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the dependencies described by {@link ReadingApiMediator}.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
    implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  /**
   * Uses the members/ key, so it injects superclass fields into the same object instead of
   * building one.
   */
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key means the graph cannot construct ReadingApiMediator. The caller supplies
    // the instance, which takes a WebView.
    super(null, "members/co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.AnalyticsApi", ReadingApiMediator.class);
    // ReadingApi's binding is a singleton, so this field receives the same ReadingApi instance
    // that other consumers in the graph get.
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.FolioDataApi", ReadingApiMediator.class);
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    // The list is empty of getBindings entries because nothing is constructor-injected.
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // Runs after the subclass fields are set, on the same object.
    supertype.injectMembers(object);
  }

}
