/*
 * Base for cancelable operations tied to one folio, which is also set as the operation's owner.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.model.Folio;

/**
 * An operation that downloads content of one folio.
 */
public abstract class BaseFolioDownload<T> extends Operation<T> {
    private final Folio _folio;

    protected BaseFolioDownload(Folio folio) {
        super(true);
        _folio = folio;
        setOwner(folio);
    }

    public Folio getFolio() {
        return _folio;
    }
}
