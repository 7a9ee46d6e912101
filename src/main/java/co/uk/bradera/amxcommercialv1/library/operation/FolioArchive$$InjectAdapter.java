/*
 * Creates and injects FolioArchive objects. get builds a new instance through the protected
 * no-argument constructor and passes it to injectMembers. injectMembers fills each injected
 * instance field from the binding that attach obtained, then lets the Operation members binding
 * fill the inherited fields. getDependencies lists every one of those bindings as a
 * members-injection dependency and none as a provision dependency. The static PersistenceManager
 * field is not set here; FolioArchive$$StaticInjection sets it.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.auth.AuthenticationProvider;
import co.uk.bradera.amxcommercialv1.configuration.SettingsService;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link FolioArchive}.
 */
public final class FolioArchive$$InjectAdapter extends Binding<FolioArchive>
    implements
        MembersInjector<FolioArchive>,
        Provider<FolioArchive> {
	private Binding<FileUtils> _fileUtils;
	private Binding<SettingsService> _settingsService;
	private Binding<AuthenticationProvider> _authenticationProvider;
	private Binding<LibraryModel> _libraryModel;
	private Binding<BackgroundExecutor> _executor;
	private Binding<DownloadManager> _downloadManager;
	private Binding<MediaPlaybackManager> _mediaPlaybackManager;
	private Binding<Operation> supertype;

	public FolioArchive$$InjectAdapter() {
		// Having both a provide key and a members key lets this binding supply FolioArchive
		// objects as well as inject existing ones; false means not a singleton, so each get
		// returns a new object.
		super("co.uk.bradera.amxcommercialv1.library.operation.FolioArchive",
 "members/co.uk.bradera.amxcommercialv1.library.operation.FolioArchive", false,
				FolioArchive.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each key is the fully qualified type name, so whatever binding the graph holds for that
		// type is used; the casts are unchecked.
		_fileUtils = (Binding<FileUtils>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.FileUtils",
																	 FolioArchive.class);
		_settingsService = (Binding<SettingsService>) linker.requestBinding("co.uk.bradera.amxcommercialv1.configuration.SettingsService",
																	 FolioArchive.class);
		_authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("co.uk.bradera.amxcommercialv1.auth.AuthenticationProvider",
																			   FolioArchive.class);
		_libraryModel = (Binding<LibraryModel>) linker.requestBinding("co.uk.bradera.amxcommercialv1.library.model.LibraryModel",
																	  FolioArchive.class);
		_executor = (Binding<BackgroundExecutor>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor",
				 FolioArchive.class);
		_downloadManager = (Binding<DownloadManager>) linker.requestBinding("co.uk.bradera.amxcommercialv1.library.operation.DownloadManager",
															 FolioArchive.class);
		_mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager",
				FolioArchive.class);
		// The members/ key selects injection of Operation's own fields rather than a provider of
		// Operation.
		supertype = (Binding<Operation>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.library.operation.Operation",
 FolioArchive.class,
				false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_fileUtils);
		injectMembersBindings.add(_settingsService);
		injectMembersBindings.add(_authenticationProvider);
		injectMembersBindings.add(_libraryModel);
		injectMembersBindings.add(_executor);
		injectMembersBindings.add(_downloadManager);
		injectMembersBindings.add(_mediaPlaybackManager);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FolioArchive get() {
	    // Instances made here are injected at once; an object created without get must have
	    // injectMembers called on it separately to receive its dependencies.
	    FolioArchive result = new FolioArchive();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FolioArchive object) {
		object._fileUtils = _fileUtils.get();
		object._settingsService = _settingsService.get();
		object._authenticationProvider = _authenticationProvider.get();
		object._libraryModel = _libraryModel.get();
		object._executor = _executor.get();
		object._downloadManager = _downloadManager.get();
		object._mediaPlaybackManager = _mediaPlaybackManager.get();
		// Operation's fields are set after the FolioArchive fields.
		supertype.injectMembers(object);
	}

}
