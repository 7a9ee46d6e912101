/*
 * Builds the folio list once, on first use, from the database rows followed by the unstored
 * folders, then hands out copies of it. Lookup, removal and persisting all share that list under
 * the object's lock. Removal notifies the changed signal's handlers after the lock is released.
 */
package co.uk.bradera.amxcommercialv1.library.model;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios of the library: those stored in the database, then every folder under the app's
 * "folios" directory that is not stored yet.
 */
@Singleton
public class LibraryModel {

    private List<Folio> _folios;
    private final Signal<LibraryModel> _changedSignal;

    @Inject
    public LibraryModel(SignalFactory signalFactory) {
        _changedSignal = signalFactory.createSignal();
    }

    public static File getFoliosDirectory() {
        return new File(MainApplication.getAppContext().getFilesDir(), "folios");
    }

    public synchronized List<Folio> getFolios() {
        if (null == _folios) {
            _folios = new ArrayList<Folio>();
            try {
                _folios.addAll(Folio.getDao().queryForAll());
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot load the library's folios");
            }
            File[] folders = getFoliosDirectory().listFiles();
            if (null != folders) {
                Arrays.sort(folders);
                for (File folder : folders) {
                    // getFolio finds _folios already set, so it searches the list being built and
                    // skips a folder whose name is already a stored id. The reentrant lock lets
                    // this nested call go ahead.
                    if (folder.isDirectory() && null == getFolio(folder.getName())) {
                        _folios.add(new Folio(folder));
                    }
                }
            }
        }
        // A copy, so callers can iterate or change it without touching the shared list.
        return new ArrayList<Folio>(_folios);
    }

    public synchronized Folio getFolio(String id) {
        // Loads the list first when nothing is cached, and returns null when no folio has the id.
        for (Folio folio : null == _folios ? getFolios() : _folios) {
            if (folio.getId().equals(id)) {
                return folio;
            }
        }
        return null;
    }

    public void removeFolios(Object key, List<Folio> folios) {
        synchronized (this) {
            // Loads the list if needed, so a removal before any read still works on the full set.
            getFolios();
            _folios.removeAll(folios);
        }
        // Dispatched outside the lock, so handlers run without holding the model's monitor.
        _changedSignal.dispatch(this);
    }

    public synchronized void persist() throws SQLException {
        // Stores each folio of a copy in turn, and the first SQLException stops the loop and
        // reaches the caller.
        for (Folio folio : getFolios()) {
            folio.persist();
        }
    }

    public Signal<LibraryModel> getChangedSignal() {
        return _changedSignal;
    }
}
