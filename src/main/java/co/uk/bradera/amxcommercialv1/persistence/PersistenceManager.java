/*
 * Opens the library.db SQLite database through ORMLite and hands out DAOs for any mapped class
 * over one connection source. The Folio and FolioArchive tables are made only when the database
 * file is first created.
 */
package co.uk.bradera.amxcommercialv1.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.library.operation.FolioArchive;
import co.uk.bradera.amxcommercialv1.model.Folio;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's SQLite database, with a table for folios and one for archive operations.
 */
@Singleton
public class PersistenceManager {

    private static final String DATABASE_NAME = "library.db";
    private static final int DATABASE_VERSION = 1;

    private final OrmLiteSqliteOpenHelper _helper;

    @Inject
    public PersistenceManager() {
        // All DAOs from this manager share this helper's connection source.
        _helper = new DatabaseHelper(MainApplication.getAppContext());
    }

    public <T, ID> Dao<T, ID> createDao(Class<T> type) throws SQLException {
        return DaoManager.createDao(_helper.getConnectionSource(), type);
    }

    private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, Folio.class);
                TableUtils.createTable(connectionSource, FolioArchive.class);
            } catch (SQLException e) {
                // onCreate cannot throw checked exceptions, so the unchecked wrapper carries a
                // failed table creation to whoever first opened the database.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}
