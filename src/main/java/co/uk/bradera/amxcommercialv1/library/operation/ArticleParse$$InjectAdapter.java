/*
 * Injects the dependencies of an ArticleParse that already exists. The binding has no provide key,
 * so it cannot create an ArticleParse itself. attach asks the Linker for one binding per injected
 * field, plus the members binding of Operation. getDependencies reports all of these as
 * members-injection dependencies. injectMembers then copies each binding's value into the matching
 * package-visible field of ArticleParse, and finally lets the Operation binding fill the inherited
 * fields. attach must run before injectMembers, or the binding fields are still null.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.foliomodel.parser.FolioXmlReader;
import co.uk.bradera.amxcommercialv1.logging.LoggingService;
import co.uk.bradera.amxcommercialv1.persistence.PersistenceManager;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link ArticleParse}.
 */
public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse>
    implements
        MembersInjector<ArticleParse> {
	private Binding<FolioXmlReader> _folioXmlReader;
	private Binding<StreamFactory> _streamFactory;
	private Binding<FileUtils> _fileUtils;
	private Binding<PersistenceManager> _persistenceManager;
	private Binding<LoggingService> _loggingService;
	private Binding<Operation> supertype;

	public ArticleParse$$InjectAdapter() {
		// The null provide key together with the members/ key means this binding only injects into
		// existing instances; false marks it as not a singleton, and ArticleParse.class is
		// recorded as the requirer.
		super(null, "members/co.uk.bradera.amxcommercialv1.library.operation.ArticleParse", false,
 ArticleParse.class);
	}

	@Override
	public void attach(Linker linker) {
		_folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("co.uk.bradera.amxcommercialv1.foliomodel.parser.FolioXmlReader",
																	   ArticleParse.class);
		_streamFactory = (Binding<StreamFactory>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.factories.StreamFactory",
																		 ArticleParse.class);
		_fileUtils = (Binding<FileUtils>) linker.requestBinding("co.uk.bradera.amxcommercialv1.utils.FileUtils",
																		 ArticleParse.class);
		_persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("co.uk.bradera.amxcommercialv1.persistence.PersistenceManager",
																		 ArticleParse.class);
		_loggingService = (Binding<LoggingService>) linker.requestBinding("co.uk.bradera.amxcommercialv1.logging.LoggingService",
																		 ArticleParse.class);
		// Because it is requested by its members/ key, this binding injects Operation's own fields
		// into the object rather than providing a new Operation.
		supertype = (Binding<Operation>) linker.requestBinding("members/co.uk.bradera.amxcommercialv1.library.operation.Operation",
 ArticleParse.class,
				false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_folioXmlReader);
		injectMembersBindings.add(_streamFactory);
		injectMembersBindings.add(_fileUtils);
		injectMembersBindings.add(_persistenceManager);
		injectMembersBindings.add(_loggingService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(ArticleParse object) {
		object._folioXmlReader = _folioXmlReader.get();
		object._streamFactory = _streamFactory.get();
		object._fileUtils = _fileUtils.get();
		object._persistenceManager = _persistenceManager.get();
		object._loggingService = _loggingService.get();
		// This runs after the subclass fields are set, so Operation's fields are filled last.
		supertype.injectMembers(object);
	}

}
