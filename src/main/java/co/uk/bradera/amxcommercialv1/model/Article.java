/*
 * Holds one article's folder, its owning folio, and the title and overlays that updateWith applies
 * from a descriptor.
 */
package co.uk.bradera.amxcommercialv1.model;

import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.model.vo.ArticleDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One article of a folio: a folder holding a Folio.xml and the assets it names.
 */
public class Article {
    private final Folio _folio;
    private final File _root;
    private String _title;
    private List<Overlay> _overlays = new ArrayList<Overlay>();

    public Article(Folio folio, File root) {
        _folio = folio;
        _root = root;
        // Until updateWith supplies a title, it is the folder name, the same value as the id.
        _title = root.getName();
    }

    public File getRoot() {
        return _root;
    }

    public Folio getFolio() {
        return _folio;
    }

    public String getId() {
        return _root.getName();
    }

    public String getTitle() {
        return _title;
    }

    public List<Overlay> getOverlays() {
        // Returns the held list itself, not a copy.
        return _overlays;
    }

    public void updateWith(Object key, ArticleDescriptor descriptor) {
        if (null != descriptor.title) {
            _title = descriptor.title;
        }
        // A null title keeps the current one, but the overlays are always replaced, by a copy of
        // the descriptor's list.
        _overlays = new ArrayList<Overlay>(descriptor.overlays);
    }
}
