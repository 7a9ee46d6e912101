/*
 * A null title leaves an article's title unchanged when Article.updateWith applies it.
 */
package co.uk.bradera.amxcommercialv1.model.vo;

import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * What an article's Folio.xml holds.
 */
public class ArticleDescriptor {
    public String title;
    public final List<Overlay> overlays = new ArrayList<Overlay>();
}
