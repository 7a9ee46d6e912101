// SKELETON: replace with the real class
package co.uk.bradera.amxcommercialv1.foliomodel.parser;


import javax.inject.Inject;

public class FolioXmlReader {
    @Inject public FolioXmlReader() {}
    public co.uk.bradera.amxcommercialv1.model.vo.ArticleDescriptor readArticleFolioXml(java.io.InputStream s, java.io.File f, boolean b) throws FolioReaderException { return null; }
}
