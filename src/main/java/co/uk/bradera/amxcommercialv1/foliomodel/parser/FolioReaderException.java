/*
 * Checked exception thrown by FolioXmlReader. It carries the underlying failure as its cause.
 */
package co.uk.bradera.amxcommercialv1.foliomodel.parser;

public class FolioReaderException extends Exception {

    public FolioReaderException(String message) {
        super(message);
    }

    public FolioReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
