/*
 * Members-only Dagger binding that fills the eight API fields of LibraryApiMediator and then the
 * fields it inherits from JsApiMediator. The linker calls attach to resolve one binding per field.
 * getDependencies reports those bindings for graph validation. injectMembers copies each binding's
 * get() value into the target object. attach must run before injectMembers, because the binding
 * fields stay null until it does.
 */
package co.uk.bradera.amxcommercialv1.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the dependencies described by {@link LibraryApiMediator}.
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator>
    implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  /**
   * The members/ key means this binding injects JsApiMediator's fields into the same object rather
   * than creating a new instance.
   */
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // A null provide key and a false singleton flag make this binding usable for members injection
    // only. LibraryApiMediator has no @Inject constructor, so the caller creates the instance and
    // passes it to injectMembers.
    super(null, "members/co.uk.bradera.amxcommercialv1.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.AuthenticationApi", LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("co.uk.bradera.amxcommercialv1.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // The trailing false and true request the superclass binding as one that need not have
    // injections and as a library binding.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members dependency because each is used only by injectMembers.
    // getBindings stays empty because no constructor is called here.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(LibraryApiMediator object) {
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // The subclass fields are assigned first, then the superclass binding runs on the same object.
    supertype.injectMembers(object);
  }

}
