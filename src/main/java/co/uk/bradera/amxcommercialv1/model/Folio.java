/*
 * Describes a stored folio by its folder, with the folder name as the database id and the absolute
 * path as a column. Articles are found by scanning that folder once and are cached until reset
 * deletes the content and clears the cache. The changed signal's listeners are told after that.
 */
package co.uk.bradera.amxcommercialv1.model;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.persistence.Persistable;
import co.uk.bradera.amxcommercialv1.persistence.PersistenceManager;
import co.uk.bradera.amxcommercialv1.signal.Signal;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A folio on disk: a folder whose sub-folders holding a Folio.xml are its articles, in name order.
 */
@DatabaseTable
public class Folio implements Persistable {

    @DatabaseField(id = true)
    private String _localStorageId;

    @DatabaseField
    private String _root;

    private List<Article> _articles;
    private final Signal<Folio> _changedSignal = new Signal<Folio>();

    /**
     * ORMLite needs this to build the rows it loads, then fills the fields from the columns.
     */
    Folio() {
    }

    public Folio(File root) {
        _localStorageId = root.getName();
        _root = root.getAbsolutePath();
    }

    public static Dao<Folio, String> getDao() throws SQLException {
        // Looks up the persistence manager from the application graph on each call and makes a DAO
        // from it.
        return MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class).createDao(Folio.class);
    }

    public String getId() {
        return _localStorageId;
    }

    public String getLocalStorageId() {
        return _localStorageId;
    }

    public String getTitle() {
        return getRoot().getName();
    }

    public File getRoot() {
        return new File(_root);
    }

    public synchronized List<Article> getArticles() {
        if (null == _articles) {
            // Scanned once, and later calls return the same list, including an empty one when the
            // folder is missing, until reset.
            _articles = new ArrayList<Article>();
            File[] folders = getRoot().listFiles();
            if (null != folders) {
                // Sorted by path, so articles follow folder name order, and folders without a
                // Folio.xml are not articles.
                Arrays.sort(folders);
                for (File folder : folders) {
                    if (new File(folder, "Folio.xml").isFile()) {
                        _articles.add(new Article(this, folder));
                    }
                }
            }
        }
        return _articles;
    }

    public Article getArticle(String id) {
        for (Article article : getArticles()) {
            if (article.getId().equals(id)) {
                return article;
            }
        }
        return null;
    }

    public boolean isViewable() {
        return !getArticles().isEmpty();
    }

    /**
     * Deletes the folio's downloaded content.
     */
    public void reset(Object key) {
        // Files go first, so the rescan that follows the cleared cache sees the deleted folder and
        // finds no articles.
        new FileUtils().delete(getRoot());
        synchronized (this) {
            _articles = null;
        }
        // Sent after the cache is cleared, so handlers reading articles see the new state.
        _changedSignal.dispatch(this);
    }

    public Signal<Folio> getChangedSignal() {
        return _changedSignal;
    }

    @Override
    public void persist() throws SQLException {
        getDao().createOrUpdate(this);
    }

    @Override
    public void unpersist() throws SQLException {
        getDao().delete(this);
    }

    @Override
    public String toString() {
        return _localStorageId;
    }
}
