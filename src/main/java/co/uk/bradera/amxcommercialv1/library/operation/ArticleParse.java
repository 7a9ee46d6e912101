/*
 * Parses an article's manifest into its model as an operation. doWork opens Folio.xml in the
 * article's root folder through the injected FileUtils and StreamFactory. It passes the stream,
 * the folder and the binding flag to FolioXmlReader, then applies the resulting descriptor to the
 * article under the operation's key. A missing file or a parse failure is reported through
 * LoggingService and the debug log, then rethrown so the operation fails.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.FolioReaderException;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.FolioXmlReader;
import co.uk.bradera.amxcommercialv1.logging.LoggingService;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.vo.ArticleDescriptor;
import co.uk.bradera.amxcommercialv1.persistence.PersistenceManager;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.factories.StreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

public class ArticleParse extends Operation<Void> {
    private Article _article;
    /**
     * Passed unchanged to readArticleFolioXml; the constructor always replaces the false default
     * with its argument.
     */
    boolean _isRightBinding = false;

    /**
     * These are set by ArticleParse$$InjectAdapter after construction, so they are null until
     * members injection has run.
     */
    @Inject PersistenceManager _persistenceManager;
    @Inject FileUtils _fileUtils;
    @Inject StreamFactory _streamFactory;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject LoggingService _loggingService;

    public ArticleParse(Article article, boolean isRightBinding) {
        super(true);
        _article = article;
        _isRightBinding = isRightBinding;
        // Registers the article as this operation's owner through Operation.setOwner.
        setOwner(article);
    }

    @Override
    public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable {

        try {
            File folder = _article.getRoot();

            // With a root of /data/a1 on a Unix file system, the path becomes /data/a1/Folio.xml.
            File file = _fileUtils.createFile(folder.getAbsolutePath() + File.separatorChar + "Folio.xml");
            InputStream xmlStream = _streamFactory.createFileInputStream(file);
            ArticleDescriptor descriptor = _folioXmlReader.readArticleFolioXml(xmlStream, folder, _isRightBinding);
            _article.updateWith(_key, descriptor);

        } catch (FileNotFoundException e) {
            // Reported as missing data against the folio and article ids; the original exception
            // is then rethrown unchanged.
            _loggingService.createLogBuilder()
                    .setIssueId(_article.getFolio().getId())
                    .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                    .setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA)
                    .setArticleId(_article.getId())
                    .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                    .send();

            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Article manifest was not found %s", (Object) null);
            throw e;
        } catch (FolioReaderException e) {
            // Sends the same event as the missing-file case, but with XML_PARSE as the error type;
            // any other exception leaves doWork without being logged here.
            _loggingService.createLogBuilder()
                    .setIssueId(_article.getFolio().getId())
                    .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                    .setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE)
                    .setArticleId(_article.getId())
                    .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                    .send();

            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Exception thrown while reading folio.");
            throw e;
        }
    }
}
