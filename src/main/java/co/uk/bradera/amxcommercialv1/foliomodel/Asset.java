package co.uk.bradera.amxcommercialv1.foliomodel;

import co.uk.bradera.amxcommercialv1.model.Article;

import java.io.File;

/**
 * A file an overlay shows, its path relative to the article's folder.
 */
public class Asset {
    public final String uri;

    public Asset(String uri) {
        this.uri = uri;
    }

    public File getFile(Article article) {
        return new File(article.getRoot(), uri);
    }
}
