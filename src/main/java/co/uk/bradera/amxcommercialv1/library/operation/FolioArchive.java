/*
 * Archives a folio as an operation that is stored as its own ORMLite row. doWork saves the row,
 * tells the download and media playback managers about the folio, and resets the folio. When the
 * settings report a content viewer and no user is authenticated, it also removes the folio from
 * the library and the database. On completion the row is deleted unless the failure is retryable.
 * A restored operation in the PAUSED state is resumed after construction.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.auth.AuthenticationProvider;
import co.uk.bradera.amxcommercialv1.configuration.SettingsService;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.operation.exceptions.OperationException;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.persistence.Persistable;
import co.uk.bradera.amxcommercialv1.persistence.PersistenceManager;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

@DatabaseTable
public class FolioArchive extends Operation<Void> implements Persistable {

	@Inject
	FileUtils _fileUtils;

	@Inject
	SettingsService _settingsService;

	@Inject
	AuthenticationProvider _authenticationProvider;

	@Inject
	LibraryModel _libraryModel;

	@Inject
    BackgroundExecutor _executor;

	@Inject
	DownloadManager _downloadManager;

	@Inject
	static PersistenceManager _persistenceManager;

	@Inject
	MediaPlaybackManager _mediaPlaybackManager;

	@DatabaseField(columnName = "folioId", foreign = true)
    private Folio _folio;
    /**
     * False while _folio came from the database and may hold only its id; setFolio sets it to
     * true.
     */
    private AtomicBoolean _haveLoadedFolio = new AtomicBoolean(false);

    protected FolioArchive() {
    	super(true);
    }

	@Override
	public void postConstruct() {
		super.postConstruct();
		// A restored operation left in PAUSED is resumed once construction finishes.
		if (getState().equals(OperationState.PAUSED)) {
			resume();
		}
	}

    public void setFolio(Folio folio) {
    	_folio = folio;
    	_haveLoadedFolio.set(true);
    	setOwner(folio);
    }

	private static Dao<FolioArchive, String> _dao = null;
	/**
	 * The Dao is created on the first call and cached in a static field, so the static
	 * PersistenceManager must be injected beforehand.
	 */
	public static Dao<FolioArchive, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(FolioArchive.class);
		}

		return _dao;
	}

	private final Object _persistenceLock = new Object();
	private final AtomicBoolean _unpersisted = new AtomicBoolean(false);

	@Override
	public void persist() throws SQLException {
		if (!_unpersisted.get()) {
			DpsLog.d(DpsLogCategory.DOWNLOAD, "now persisting FolioArchive w/id: %s and folio: %s", getId(), _getFolio());
			synchronized (_persistenceLock) {
				// Checked again under the lock, as unpersist may have run since
				if (!_unpersisted.get()) {
					getDao().createOrUpdate(this);
				}
			}
		}
	}

	@Override
	public void unpersist() throws SQLException {
		// getAndSet makes the delete run at most once, and the flag stays true, so every later
		// persist call does nothing.
		if (!_unpersisted.getAndSet(true)) {
			synchronized (_persistenceLock) {
				getDao().delete(this);
			}
		}
	}

	protected Folio _getFolio() {

		synchronized (_haveLoadedFolio) {
			// Runs at most once per object: the flag is set before the query, so a failed query is
			// only logged and the existing _folio is returned.
			if (!_haveLoadedFolio.getAndSet(true)) {
				try {
					setFolio(Folio.getDao().queryForId(_folio.getLocalStorageId()));
				} catch (SQLException e) {
					DpsLog.e(DpsLogCategory.DOWNLOAD, "Database exception when getting folio, folioId = %s", _folio.getLocalStorageId());
				}
			}
		}

		return _folio;
	}

	@Override
	protected void doWork() throws Throwable {
		persist();
		// The row is saved first; then both managers are told of the archive before the folio is
		// reset under the operation's key.
		_downloadManager.informOfArchive(_folio);
		_mediaPlaybackManager.informOfArchive(_folio);

		_folio.reset(_key);

		// Content viewer without authentication: drop the folio from the library
		if (_settingsService.isAdobeContentViewer() && !_authenticationProvider.isAuthenticated()) {
			List<Folio> folios = new ArrayList<Folio>();
			folios.add(_folio);
			_libraryModel.removeFolios(_key, folios);

			_folio.unpersist();
			_libraryModel.persist();
		}
	}


	// The action to take once the operation has completed
	@Override
	protected void triggerCompletion(boolean success) throws OperationException {
		super.triggerCompletion(success);

		// The row is kept only when the operation did not succeed, its state is FAILED and the
		// failure is not terminal; every other outcome deletes it.
		if (success || getState() != OperationState.FAILED || isFailureTerminal()) {
			try {
				unpersist();
			} catch (SQLException e) {
				DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to remove [%s] from the Database", this);
			}
		}
	}
}
